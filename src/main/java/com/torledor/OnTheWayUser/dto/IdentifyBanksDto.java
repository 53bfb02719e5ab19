/*
 * Holds the result of recognising a bank card number: issuer code, bank name, and a type where "1"
 * is debit and anything else credit.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 银行卡号识别结果
 */
@Data
public class IdentifyBanksDto implements Serializable {

    /**
     * 发卡机构编码,添加银行卡时作为issueAgencyCode提交
     */
    private String id;

    private String bankName;

    /**
     * 卡类型 1、储蓄卡 其他、信用卡
     */
    private String type;
}
