/*
 * An ImageView clipped to a rounded rectangle covering the whole view. The radius comes from
 * android:radius in XML, defaulting to 5dp, and centerCrop is the default scale type. The clip
 * path is rebuilt on every size change and applied only while the image is drawn.
 */
package com.torledor.OnTheWayUser.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：四角按 android:radius 裁剪（默认 5dp），默认 centerCrop。
 */
public class RoundAngleImageView extends ImageView {

    private final Path clipPath = new Path();
    private float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array holds a single attribute, so index 0 below refers to android:radius.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        // The default is 5dp in pixels, e.g. 15 at density 3.
        radius = a.getDimension(0, 5 * context.getResources().getDisplayMetrics().density);
        a.recycle();
        // The default scale type applies only when android:scaleType is absent from the XML.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The rounded rect spans the full view bounds, so the padding area is clipped as well.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Saving and restoring the canvas limits the clip to the image drawing.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
