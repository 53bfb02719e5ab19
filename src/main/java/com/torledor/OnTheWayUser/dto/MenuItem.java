/*
 * Pairs a share-panel icon resource id with its title; both are set only by the constructor and
 * have no setters, so an item never changes.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 分享面板的一项:图标和名称
 */
public class MenuItem implements Serializable {

    /**
     * 图标资源id
     */
    private int image;
    private String title;

    public MenuItem(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
