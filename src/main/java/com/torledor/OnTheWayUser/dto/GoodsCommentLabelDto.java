/*
 * Holds one review filter tab: id "1" to "4" selects all, good, average or bad reviews, nums is
 * the tab's count, and choose marks the local selection.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 商品评价筛选标签(全部/好评/中评/差评)
 */
@Data
public class GoodsCommentLabelDto implements Serializable {

    /**
     * 1:全部 2:好评 3:中评 4:差评
     */
    private String id;

    private String name;

    /**
     * 该类评价数量
     */
    private String nums;

    /**
     * 本地选中状态
     */
    private boolean choose;
}
