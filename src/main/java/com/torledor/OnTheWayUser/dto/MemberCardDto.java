/*
 * Holds one membership card: id, name, avatar, the growth score reached after buying, the price
 * and the rules, all as text.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 会员卡
 */
@Data
public class MemberCardDto implements Serializable {

    private String id;

    private String name;

    private String avatar;

    /**
     * 购买后成长值提升至
     */
    private String score;

    /**
     * 价格
     */
    private String originalPrice;

    /**
     * 会员规则
     */
    private String memberRule;
}
