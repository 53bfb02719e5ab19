/*
 * Maps wallet record status codes "1", "2" and "3" to labels. of(code) returns the matching alias,
 * or "" for any other code.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum WalletDetailStatusEnum {

    ONE("1", "进行中"),

    TWO("2", "已完成"),

    THREE("3", "失败");

    public final String code;
    public final String alias;

    WalletDetailStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Codes and labels are the same as in WithdrawDetailStatusEnum, so either enum gives identical
     * text for a given code.
     */
    public static String of(String code) {
        for (WalletDetailStatusEnum testEnum : WalletDetailStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }
}
