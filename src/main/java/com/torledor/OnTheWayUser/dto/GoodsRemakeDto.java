/*
 * Pairs a buyer note with a second String field, each with a plain getter and setter.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class GoodsRemakeDto implements Serializable {
   private String buyerNote;
   /**
    * buyerNoteNum is a String kept separately from buyerNote, so it is never recomputed from the
    * note's length here.
    */
   private String buyerNoteNum;

    public String getBuyerNote() {
        return buyerNote;
    }

    public void setBuyerNote(String buyerNote) {
        this.buyerNote = buyerNote;
    }

    public String getBuyerNoteNum() {
        return buyerNoteNum;
    }

    public void setBuyerNoteNum(String buyerNoteNum) {
        this.buyerNoteNum = buyerNoteNum;
    }
}
