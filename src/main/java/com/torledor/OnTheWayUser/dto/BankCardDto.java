/*
 * Bank card as a Serializable Lombok @Data bean; type is a String code compared as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 银行卡
 */
@Data
public class BankCardDto implements Serializable {

    private String id;

    private String bankName;

    /**
     * 卡类型 1:储蓄卡 其他:信用卡
     */
    private String type;

    /**
     * 卡号
     */
    private String cardNum;
}
