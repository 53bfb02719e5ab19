/*
 * Wallet screen data: the current balance and one page of payment records, each coded by business
 * type and status and carrying its amount and time as strings.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包余额及收支明细
 */
@Data
public class WalletDto implements Serializable {
    /**
     * 余额
     */
    private String balance;
    /**
     * 收支明细（当前页）
     */
    private List<UserPaymentBean> userPayment;

    @Data
    public static class UserPaymentBean implements Serializable {
        /**
         * 业务类型，见 WalletDetailEnum
         */
        private String bizType;
        /**
         * 状态，见 WalletDetailStatusEnum
         */
        private String status;
        private String amount;
        private String createTime;
    }
}
