/*
 * Translates goods order status codes "1" to "11" into labels through of(code). of(code) is a
 * linear scan of values() that returns "" when no constant carries the code.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum GoodsOrderStatusEnum {
    ONE("1","待付款"),
    TWO("2","待发货"),
    THREE("3","待确认"),
    FOUR("4","待评价"),
    five("5","已完成"),
    SIX("6","已取消"),
    SEVEN("7","已关闭"),
    EIGHT("8", "售后中"),
    NINE("9", "售后完成"),
    TEN("10", "待服务"),
    ELEVEN("11", "待确认");
    public final String code;
    public final String alias;



    GoodsOrderStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Matching is on the String code, not the ordinal: of("5") finds the constant named five,
     * which sits at ordinal 4. Codes 3 and 11 give the same label.
     */
    public static String of(String code) {
        for (GoodsOrderStatusEnum testEnum : GoodsOrderStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }

}
