/*
 * Gives the short after-sales status label for codes "1" to "7". of(code) finds it by linear scan
 * and returns "" for an unknown code.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum AfterOrderStatusEnum {
    ONE("1","审核中"),
    TWO("2","待寄回货品"),
    THREE("3","退款成功"),
    FOUR("4","商家拒绝退款"),
    FIVE("5","待商家收货"),
    SIX("6","待商家退款"),
    QI("7","待寄回货品"),
    ;
    public final String code;
    public final String alias;
    AfterOrderStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }
    /**
     * Codes 2 and 7 share one label, so the label alone can't recover the code. A null argument
     * fails with NullPointerException.
     */
    public static String of(String code) {
        for (AfterOrderStatusEnum testEnum : AfterOrderStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }

}
