/*
 * Factory methods for Glide RequestOptions, one per kind of image: general, user avatar and group
 * avatar. Each uses the same drawable as both its placeholder and its error image. Every call
 * builds a new object, so a caller can add options without affecting other calls.
 */
package com.torledor.OnTheWayUser.widget;

import com.bumptech.glide.request.RequestOptions;
import com.torledor.OnTheWayUser.R;

/**
 * Glide 加载配置：加载中和失败时显示的占位图。
 */
public class GlideUtils {

    /**
     * 普通图片（商品、店铺、品牌等）
     */
    public static RequestOptions myRequestOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.img_zhanwei)
                .error(R.drawable.img_zhanwei);
    }

    /**
     * 用户头像
     */
    public static RequestOptions avatarRequestOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.img_avatar_default)
                .error(R.mipmap.img_avatar_default);
    }

    /**
     * 圈子（群组）头像
     */
    public static RequestOptions groupRequestOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.img_group_default)
                .error(R.mipmap.img_group_default);
    }
}
