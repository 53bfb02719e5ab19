/*
 * Labels road-rescue order status codes "1" to "8". of(code) walks the constants in order and
 * returns the first alias whose code equals the argument, else "".
 */
package com.torledor.OnTheWayUser.dto.enumDto;

public enum RoadRescueOrderStatusEnum {
    ONE("1","待付款"),
    TWO("2", "待接单"),
    THREE("3", "待服务"),
    FOUR("4", "待确认"),
    five("5", "待评价"),
    SIX("6","已完成"),
    SEVEN("7","已关闭"),
    EIGHTH("8", "待服务");
    public final String code;
    public final String alias;



    RoadRescueOrderStatusEnum(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    /**
     * Codes 3 and 8 both return the same label. Passing null throws NullPointerException because
     * the argument is the receiver of equals.
     */
    public static String of(String code) {
        for (RoadRescueOrderStatusEnum testEnum : RoadRescueOrderStatusEnum.values()) {
            if (code.equals(testEnum.code)) {
                return testEnum.alias;
            }
        }
        return "";
    }

}
