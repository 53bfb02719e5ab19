/*
 * Labels wallet transaction type codes "1" to "11", looked up by of(code). Codes 8 to 10 carry the
 * same labels as WithdrawDetailEnum.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum WalletDetailEnum {

    ONE("1", "商品订单"),

    TWO("2", "服务商品订单"),

    THREE("3", "充值"),

    FOUR("4", "道路救援"),

    five("5", "上门服务"),

    SIX("6", "会员购买"),

    SEVEN("7", "分销收入"),

    EIGHT("8", "提现到微信"),

    NINE("9", "提现到银行卡"),

    TEN("10", "提现到支付宝"),

    ELEVEN("11", "售后退款");


    public final String code;

    public final String alias;

    WalletDetailEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Returns the alias of the first constant whose code equals the argument, scanning all eleven
     * in order. "" means the code is unknown, and null throws NullPointerException.
     */
    public static String of(String code) {
        for (WalletDetailEnum testEnum : WalletDetailEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }
}
