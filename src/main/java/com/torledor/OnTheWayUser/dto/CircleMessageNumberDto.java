/*
 * Holds three message counts, for comment replies, thumbs-up and all others, as plain String
 * fields with getters and setters. Nothing here adds them up or keeps them consistent with each
 * other.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class CircleMessageNumberDto implements Serializable {



    /**
     * The counts are Strings, so a caller that adds or compares them must parse them first, and a
     * null or non-numeric value will make that parse fail.
     */
    private String commentReplyMessageNumber;
    private String otherMessageNumber;
    private String thumbsupMessageNumber;

    public String getCommentReplyMessageNumber() {
        return commentReplyMessageNumber;
    }

    public void setCommentReplyMessageNumber(String commentReplyMessageNumber) {
        this.commentReplyMessageNumber = commentReplyMessageNumber;
    }

    public String getOtherMessageNumber() {
        return otherMessageNumber;
    }

    public void setOtherMessageNumber(String otherMessageNumber) {
        this.otherMessageNumber = otherMessageNumber;
    }

    public String getThumbsupMessageNumber() {
        return thumbsupMessageNumber;
    }

    public void setThumbsupMessageNumber(String thumbsupMessageNumber) {
        this.thumbsupMessageNumber = thumbsupMessageNumber;
    }
}
