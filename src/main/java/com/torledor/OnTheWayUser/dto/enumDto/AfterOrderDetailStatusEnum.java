/*
 * Maps after-sales detail status codes "1" to "7" to display text. of(code) scans values() in
 * declaration order and returns the first matching alias, or an empty string when nothing matches.
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum AfterOrderDetailStatusEnum {
    ONE("1", "审核中"),
    TWO("2", "商家已同意，请寄回货品~"),
    THREE("3", "退款成功"),
    FOUR("4", "商家拒绝退款"),
    FIVE("5", "等待商家收货"),
    SIX("6", "等待商家退款"),
    QI("7", "商家已同意，请寄回货品~"),
    ;
    public final String code;
    public final String alias;

    AfterOrderDetailStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Comparison is exact String equality, so of("07") returns "". Codes 2 and 7 yield the same
     * text, and a null code throws NullPointerException from code.equals.
     */
    public static String of(String code) {
        for (AfterOrderDetailStatusEnum testEnum : AfterOrderDetailStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }
}
