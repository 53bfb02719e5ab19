/*
 * Renders a view into a bitmap and writes bitmaps as JPEG through MediaStore.
 * getCacheBitmapFromView draws onto a white ARGB bitmap, and it measures and lays out the view
 * itself when the view has no size yet. saveBitmapToSdCard inserts a gallery entry, streams the
 * compressed image into it, and reports the outcome as both a Toast and its return value.
 */
package com.torledor.OnTheWayUser.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.OutputStream;

import timber.log.Timber;

/**
 * 图片工具：截取 View、保存图片到相册
 */
public class ImageUtils {

    /**
     * 把 View 当前显示的内容画成一张图（白底）
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // 还没布局时按自身大小测量一次
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(view.getMeasuredWidth(), 1);
            height = Math.max(view.getMeasuredHeight(), 1);
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the view come out white, which also
        // matters for JPEG because it has no alpha channel.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到系统相册（Pictures/OnTheWay），结果用 Toast 提示
     *
     * @param fileName 文件名（不含扩展名）
     */
    public static boolean saveBitmapToSdCard(Context context, Bitmap bitmap, String fileName) {
        boolean saved = false;
        if (bitmap != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from Android 10; older versions leave it out of the insert
            // values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/OnTheWay");
            }
            try {
                // A null Uri or null stream leaves saved false, and any exception is logged and
                // also ends as false, so the Toast and the return value always agree.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        // Quality 100 is the highest JPEG quality setting.
                        saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "保存图片失败");
            }
        }
        Toast.makeText(context, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
        return saved;
    }
}
