/*
 * Maps service order status codes "1" to "11" to labels via of(code). The code set matches
 * GoodsOrderStatusEnum's, but code 3 has a different label here.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum ServiceOrderStatusEnum {
    ONE("1","待付款"),
    TWO("2", "待发货"),
    THREE("3", "待收货"),
    FOUR("4", "待评价"),
    five("5", "已完成"),
    SIX("6","已取消"),
    SEVEN("7","已关闭"),
    EIGHT("8", "售后中"),
    NINE("9", "售后完成"),
    TEN("10", "待服务"),
    ELEVEN("11", "待确认");
    public final String code;
    public final String alias;



    ServiceOrderStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Lookup is linear over eleven constants and exact on the text, so "10" matches TEN while "
     * 10" or "010" returns an empty string.
     */
    public static String of(String code) {
        for (ServiceOrderStatusEnum testEnum : ServiceOrderStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }

}
