/*
 * Commission withdrawal screen data: the withdrawable balance and one page of withdrawal records,
 * whose business type and status are codes mapped through separate enums.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 佣金提现信息及提现明细
 */
@Data
public class UserWithdrawDto implements Serializable {
    /**
     * 可提现佣金
     */
    private String commissionBalance;
    /**
     * 提现明细（当前页）
     */
    private List<UserDistributionWithdrawDetailsResultBean> userDistributionWithdrawDetailsResult;

    @Data
    public static class UserDistributionWithdrawDetailsResultBean implements Serializable {
        /**
         * 业务类型，见 WithdrawDetailEnum
         */
        private String bizType;
        /**
         * 状态，见 WithdrawDetailStatusEnum
         */
        private String status;
        /**
         * Amount and time arrive as server strings, and callers format or parse them.
         */
        private String amount;
        private String createTime;
    }
}
