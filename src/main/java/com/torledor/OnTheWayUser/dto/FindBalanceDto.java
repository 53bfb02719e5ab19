/*
 * Holds the wallet balance as a numeric string, a pay-password flag where "1" means a password is
 * set, and a phone number.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 钱包余额
 */
@Data
public class FindBalanceDto implements Serializable {

    /**
     * 余额,数字字符串
     */
    private String balance;

    /**
     * 是否已设置支付密码 1:已设置
     */
    private String payPasswordState;

    private String phone;
}
