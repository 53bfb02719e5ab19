/*
 * Reads a text asset into one UTF-8 string. When an IOException occurs it returns whatever was
 * read so far, which is empty if opening failed.
 */
package com.torledor.OnTheWayUser.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * 读取 assets 下的 json 文件
 */
public class JsonDataUtils {

    /**
     * 读取 assets 中的文件内容，读取失败返回空串
     *
     * @param fileName 文件名，如 android_index_area.json
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines are joined
                // directly; JSON needs no breaks between tokens.
                builder.append(line);
            }
        } catch (IOException e) {
            Timber.e(e, "读取 %s 失败", fileName);
        }
        return builder.toString();
    }
}
