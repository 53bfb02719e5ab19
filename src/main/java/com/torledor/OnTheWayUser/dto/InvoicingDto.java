/*
 * Gathers invoice request details: type, header, receiver email, name and phone, and a unit tax
 * number, all as Strings with plain accessors. Two nested enums map short code strings to display
 * aliases through their static of methods, returning an empty string when no code matches.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class InvoicingDto implements Serializable {

    /**
     * This is free text; BillTypeEnum.of can turn a code such as "2" into its alias.
     */
    private String billType;


    /**
     * This field is plain text as well; BillHeaderEnum.of maps a code such as "1" to its alias.
     */
    private String billHeader;


    private String billReceiverEmail;


    private String billReceiverName;


    private String billReceiverPhone;


    private String billUnitTaxNum;

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillHeader() {
        return billHeader;
    }

    public void setBillHeader(String billHeader) {
        this.billHeader = billHeader;
    }

    public String getBillReceiverEmail() {
        return billReceiverEmail;
    }

    public void setBillReceiverEmail(String billReceiverEmail) {
        this.billReceiverEmail = billReceiverEmail;
    }

    public String getBillReceiverName() {
        return billReceiverName;
    }

    public void setBillReceiverName(String billReceiverName) {
        this.billReceiverName = billReceiverName;
    }

    public String getBillReceiverPhone() {
        return billReceiverPhone;
    }

    public void setBillReceiverPhone(String billReceiverPhone) {
        this.billReceiverPhone = billReceiverPhone;
    }

    public String getBillUnitTaxNum() {
        return billUnitTaxNum;
    }

    public void setBillUnitTaxNum(String billUnitTaxNum) {
        this.billUnitTaxNum = billUnitTaxNum;
    }


    /**
     * Each constant pairs a one-character code with an alias; the codes "1" to "3" are the only
     * values of recognises.
     */
    public enum BillTypeEnum {

        ONE("1", "本次不开具发票"),
        TWO("2", "电子发票"),
        THREE("3","纸质发票")
        ;

        public final String alias;
        public final String code;

        /**
         * Arguments arrive code first and then alias, even though the fields are declared in the
         * opposite order.
         */
        private BillTypeEnum(String code, String alias) {
            this.code = code;
            this.alias = alias;
        }

        /**
         * This scans every constant in declaration order and returns the first alias whose code
         * matches. For example, of("3") returns THREE's alias and of("9") returns "". A null code
         * throws NullPointerException, because code.equals is called on it.
         */
        public static String of(String code) {
            for (BillTypeEnum value: BillTypeEnum.values()){
                if (code.equals(value.code)){
                    return value.alias;
                }
            }
            return "";
        }
    }

    /**
     * This enum follows the same lookup rules as BillTypeEnum, but only "1" and "2" are
     * recognised.
     */
    public enum BillHeaderEnum {

        ONE("1", "个人"),
        TWO("2", "单位");

        public final String alias;
        public final String code;

        private BillHeaderEnum(String code, String alias) {
            this.code = code;
            this.alias = alias;
        }

        public static String of(String code) {
            for (BillHeaderEnum value: BillHeaderEnum.values()){
                if (code.equals(value.code)){
                    return value.alias;
                }
            }
            return "";
        }
    }



}
