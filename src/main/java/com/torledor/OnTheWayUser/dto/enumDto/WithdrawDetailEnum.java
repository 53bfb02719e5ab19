/*
 * Labels withdrawal channel codes "8", "9" and "10" with the same text WalletDetailEnum gives
 * those codes. of("1") returns "" because no constant here has that code.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum WithdrawDetailEnum {

    ONE("8", "提现到微信"),

    TWO("9", "提现到银行卡"),

    THREE("10", "提现到支付宝");

    public final String code;

    public final String alias;

    WithdrawDetailEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    public static String of(String code) {
        for (WithdrawDetailEnum testEnum : WithdrawDetailEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }
}
