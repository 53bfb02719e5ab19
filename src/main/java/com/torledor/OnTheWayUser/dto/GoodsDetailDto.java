/*
 * Holds what the product detail page shows: the base fields, sale and distribution flags, review
 * counts, and five nested lists for carousel pictures, parameters, activities, specifications and
 * SKUs. Specifications and SKUs work together. Each specification lists its values, each value
 * points back to it through specificationId, and each SKU names the value combination it sells in
 * specificationAndValue. Flags are strings compared with "1", except collected, a boolean whose
 * Lombok getter is isCollected().
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
@Data
public class GoodsDetailDto implements Serializable {

    private String id;

    private String name;

    private String shopId;

    /**
     * 店铺客服的IM账号
     */
    private String shopIm;

    private String thumbnail;

    /**
     * 商品视频,为空时没有视频
     */
    private String videoPath;

    /**
     * 商品类型 1:实物商品 其他:服务商品
     */
    private String type;

    /**
     * 是否秒杀商品 1:是
     */
    private String isSeckill;

    /**
     * 秒杀结束时间
     */
    private String secKillEndTime;

    /**
     * 是否已登录 1:是
     */
    private String isLogin;

    /**
     * 是否已收藏
     */
    private boolean collected;

    /**
     * 是否参与分销 1:是
     */
    private String joinDistribution;

    /**
     * 分享赚钱金额
     */
    private String distributionAmount;

    /**
     * 月销量
     */
    private String monthSales;

    /**
     * 注意事项
     */
    private String attention;

    /**
     * 好评数
     */
    private String praiseNum;

    /**
     * 中评数
     */
    private String averageNum;

    /**
     * 差评数
     */
    private String badNum;

    private List<GoodsPicListBean> goodsPicList;

    private List<GoodsParamListBean> goodsParamList;

    private List<MeetActivityListBean> meetActivityList;

    private List<GoodsSpecificationListBean> goodsSpecificationList;

    /**
     * In each SKU, repertory and activityStockProgress arrive as integer strings and must be
     * parsed before any stock comparison.
     */
    private List<GoodsSkuListBean> goodsSkuList;

    /**
     * 轮播图片
     */
    @Data
    public static class GoodsPicListBean implements Serializable {

        private String imgPath;
    }

    /**
     * 商品参数
     */
    @Data
    public static class GoodsParamListBean implements Serializable {

        private String paramName;

        private String paramValue;
    }

    /**
     * 优惠活动
     */
    @Data
    public static class MeetActivityListBean implements Serializable {

        private String name;
    }

    /**
     * 规格(如颜色、尺寸)
     */
    @Data
    public static class GoodsSpecificationListBean implements Serializable {

        private String id;

        private String name;

        /**
         * Each value in this list has specificationId set to the id of the specification that
         * holds it.
         */
        private List<SpecificationValueListBean> specificationValueList;
    }

    /**
     * 规格值
     */
    @Data
    public static class SpecificationValueListBean implements Serializable {

        private String id;

        /**
         * 所属规格id
         */
        private String specificationId;

        /**
         * The choose field below is a three-state string, so its Lombok accessors are getChoose()
         * and setChoose(String), unlike the boolean choose flags in other classes.
         */
        private String value;

        /**
         * 本地选择状态 0:可选 1:已选 2:不可选
         */
        private String choose;
    }

    /**
     * SKU
     */
    @Data
    public static class GoodsSkuListBean implements Serializable {

        /**
         * specificationAndValue joins specification-id and value-id pairs with ";". For example,
         * "1-3;2-5" selects value 3 of specification 1 and value 5 of specification 2. Matching a
         * SKU to the chosen values therefore means splitting on ";" and then on "-".
         */
        private String id;

        private String image;

        /**
         * 销售价
         */
        private String salesPrice;

        /**
         * 划线价
         */
        private String linePrice;

        /**
         * 库存,整数字符串
         */
        private String repertory;

        /**
         * 秒杀库存进度,整数字符串
         */
        private String activityStockProgress;

        /**
         * 规格名称
         */
        private String specificationName;

        /**
         * 包含的规格值id
         */
        private String specificationId;

        /**
         * 规格id-规格值id,多个以 ; 分隔
         */
        private String specificationAndValue;

        /**
         * 当前会员等级,0:非会员
         */
        private String currentMemberLevel;

        /**
         * 当前等级会员价
         */
        private String currentLevelMemberAmount;

        /**
         * 升级后会员价
         */
        private String nextLevelMemberAmount;
    }
}
