/*
 * Maps withdrawal record status codes "1" to "3" to labels, mirroring WalletDetailStatusEnum.
 * of(code) scans the three constants and returns "" when none matches.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

/**
 * 提现明细状态枚举
 */
public enum WithdrawDetailStatusEnum {

    ONE("1", "进行中"),

    TWO("2", "已完成"),

    THREE("3", "失败");

    public final String code;
    public final String alias;

    WithdrawDetailStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * A null code throws NullPointerException, since the argument is the receiver of equals.
     */
    public static String of(String code) {
        for (WithdrawDetailStatusEnum testEnum : WithdrawDetailStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }
}
