/*
 * Holds one message-center entry; its three constants name the item view types an adapter uses for
 * the order, promotion and system layouts.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 消息中心的消息
 */
@Data
public class HomeMsgDto implements Serializable {

    /**
     * HomeMsgAdapter的条目类型,分别对应订单、促销、系统消息的布局
     */
    public static final int orderType = 0;
    /**
     * The constants are static, so they are not serialized, and Lombok leaves them out of the
     * accessors, equals and toString.
     */
    public static final int promotionType = 1;
    public static final int adminType = 2;

    private String id;

    /**
     * 消息类型 订单消息中 3、12物品 4、服务 5、道路救援 6、洗车 7、售后
     */
    private String msgType;

    /**
     * 关联对象id,如订单id
     */
    private String objId;

    /**
     * 1、已读
     */
    private String status;

    private String title;

    private String content;

    /**
     * 摘要
     */
    private String summary;

    private String image;

    /**
     * 发布时间
     */
    private String publishTime;
}
