/*
 * Turns shipment tracking state codes into descriptive text. The codes run 0 to 7 and 10 to 14,
 * and of(code) returns "" for anything else, including "8" and "9".
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum ShippingStatusEnum {
    ONE("0","快件处于运输过程中"),
    TWO("1","快件已由快递公司揽收"),
    THREE("2","疑难"),
    FOUR("3","正常签收"),
    five("4","货物退回发货人并签收"),
    SIX("5", "货物正在进行派件"),
    SEVEN("6", "货物正处于返回发货人的途中"),
    EIGHT("7","货物转给其他快递公司邮寄"),
    NINE("10", "货物等待清关"),
    TEN("11", "货物正在清关流程中"),
    ELEVEN("12", "货物已完成清关流程"),
    TWELVE("13", "货物在清关过程中出现异常"),
    THIRTEEN("14", "收件人明确拒收"),

    ;
    public final String code;
    public final String alias;

    ShippingStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Constant names are offset from the codes: ONE holds code "0", so of("0") returns ONE's alias
     * and of("1") returns TWO's. A null code throws NullPointerException.
     */
    public static String of(String code) {
        for (ShippingStatusEnum testEnum : ShippingStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }

}
