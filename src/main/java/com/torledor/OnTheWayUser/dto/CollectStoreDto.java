/*
 * Holds one favourited shop with its discount activities; id names the favourite record and shopId
 * the shop.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的店铺
 */
@Data
public class CollectStoreDto implements Serializable {

    /**
     * 收藏记录id
     */
    private String id;

    private String shopId;

    private String name;

    private String logo;

    /**
     * 优惠活动
     */
    private List<MeetActivityResultBean> meetActivityResult;

    /**
     * Each activity carries only its name; the bean is Serializable so the list can be serialized
     * with the shop.
     */
    @Data
    public static class MeetActivityResultBean implements Serializable {

        /**
         * 活动名称
         */
        private String name;
    }
}
