/*
 * Turns a string into a black-and-white Bitmap. The two public entry points choose QR or Code 128
 * and pass the work to encode. encode asks ZXing for a BitMatrix using UTF-8 and a one-module
 * margin, then writes each set bit as a black pixel and each clear bit as a white one. Null or
 * empty content, or content the writer rejects, returns null instead of throwing, so callers must
 * check the result.
 */
package com.torledor.OnTheWayUser.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 生成二维码、条形码图片（zxing）
 */
public class ZxingUtils {

    /**
     * 二维码
     */
    public static Bitmap encodeAsQrCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    /**
     * 条形码（Code 128）
     */
    public static Bitmap encodeAsBarCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    /**
     * 内容为空或无法编码时返回 null
     */
    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // A WriterException or IllegalArgumentException from this call is logged, and the
            // method returns null.
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            Timber.e(e, "生成码图失败");
            return null;
        }
        // The pixel array is sized from the matrix, not from the requested width and height,
        // because the two can differ.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row, so (x, y) lands at y*w+x; in a matrix 3 wide, (2,
                // 1) goes to index 5.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
