/*
 * Glide transformation that centre-crops to the target size, then rounds the corners with a dp
 * radius converted to pixels once. equals, hashCode and updateDiskCacheKey all rely on the class
 * ID plus radiusPx. Transforms with the same pixel radius therefore share memory and disk cache
 * entries, and different radii do not.
 */
package com.torledor.OnTheWayUser.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先 centerCrop 再按 dp 圆角裁剪。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.torledor.OnTheWayUser.widget.GlideRoundTransform";
    /**
     * The ID's bytes are computed once and fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusPx;

    /**
     * @param dp 圆角半径（dp）
     */
    public GlideRoundTransform(int dp) {
        // Uses the system display density and rounds half up; for example, 5dp at density 2.75
        // gives 13.75 + 0.5, truncated to 14.
        this.radiusPx = (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four bytes, so a different radius gives a different key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
