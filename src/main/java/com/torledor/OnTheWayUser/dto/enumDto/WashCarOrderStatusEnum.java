/*
 * Labels car-wash order status codes "1" to "8" through of(code), a scan over the constants that
 * yields "" for an unmatched code.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum WashCarOrderStatusEnum {
    ONE("1","待付款"),
    TWO("2", "待接单"),
    THREE("3", "待上门"),
    FOUR("4", "洗车中"),
    five("5", "待评价"),
    SIX("6","已完成"),
    SEVEN("7","已关闭"),
    EIGHTH("8", "待上门");
    public final String code;
    public final String alias;



    WashCarOrderStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Codes 3 and 8 both return the same label. The constants five and EIGHTH are found only by
     * their codes "5" and "8", not by name.
     */
    public static String of(String code) {
        for (WashCarOrderStatusEnum testEnum : WashCarOrderStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }

}
