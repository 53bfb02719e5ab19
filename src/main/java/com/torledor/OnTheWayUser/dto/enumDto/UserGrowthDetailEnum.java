/*
 * Maps growth-record source codes "1" to "6" to source labels. of(code) checks each constant's
 * code in turn and falls back to "" when none matches.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum UserGrowthDetailEnum {
    ONE("1","商品订单"),
    TWO("2", "服务订单"),
    THREE("3", "充值"),
    FOUR("4", "道路救援订单"),
    five("5", "上门洗车订单"),
    six("6", "购买会员卡");

    public final String code;
    public final String alias;

    UserGrowthDetailEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * A null code throws NullPointerException, while an unknown code such as "7" simply gives an
     * empty label rather than an error.
     */
    public static String of(String code) {
        for (UserGrowthDetailEnum testEnum : UserGrowthDetailEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }

}
