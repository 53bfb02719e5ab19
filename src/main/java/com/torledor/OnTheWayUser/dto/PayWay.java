/*
 * A payment option label that pairs an icon resource id with a name. After construction only the
 * selection flag can change.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 支付方式选项
 */
public class PayWay implements Serializable {

    /**
     * 图标资源id
     */
    private int image;
    private String name;
    /**
     * 是否选中
     */
    private boolean isChoose;

    /**
     * Sets all three fields at once; image and name have no setters, so changing either one needs
     * a new instance.
     */
    public PayWay(int image, String name, boolean isChoose) {
        this.image = image;
        this.name = name;
        this.isChoose = isChoose;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
