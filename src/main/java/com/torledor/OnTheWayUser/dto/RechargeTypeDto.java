/*
 * One option for recharge, payment or withdrawal: an icon resource id, a name and a selection flag
 * that can be changed.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 充值/支付/提现方式选项
 */
public class RechargeTypeDto implements Serializable {

    /**
     * 是否选中
     */
    private boolean isChoose;
    /**
     * 图标资源id,没有图标时为0
     */
    private int typeImg;
    private String typeName;

    /**
     * After construction only isChoose has a setter. A typeImg of 0 marks an option with no icon,
     * so callers check for it before loading a resource.
     */
    public RechargeTypeDto(boolean isChoose, int typeImg, String typeName) {
        this.isChoose = isChoose;
        this.typeImg = typeImg;
        this.typeName = typeName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getTypeImg() {
        return typeImg;
    }

    public String getTypeName() {
        return typeName;
    }
}
