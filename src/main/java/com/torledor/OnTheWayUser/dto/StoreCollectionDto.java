package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 店铺收藏/取消收藏结果
 */
@Data
public class StoreCollectionDto implements Serializable {
    /**
     * 收藏状态，1-已收藏
     */
    private int state;
}
