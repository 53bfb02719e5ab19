package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 道路救援订单列表项
 */
@Data
public class RoadRescueOrderDto implements Serializable {

    /**
     * 订单id
     */
    private String id;

    /**
     * 订单状态 1、待支付 2、待执行 3、待服务 5、待评价 6、已完成 7、取消 8、退款
     */
    private String orderStatus;

    /**
     * 评论状态 2、正常 3、已删除
     */
    private String commentStatus;

    /**
     * 技师,为空时不显示技师信息
     */
    private String riderName;

    private String riderAvatar;

    /**
     * 实付金额
     */
    private String realAmount;

    private String image;

    private String roadRescueName;

    private String brandName;

    private String model;

    private String carNum;
}
