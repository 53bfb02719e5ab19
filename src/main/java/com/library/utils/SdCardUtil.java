/*
 * Creates the app's files directory, using the external one when getExternalFilesDir returns it
 * and the internal one when it returns null.
 */
package com.library.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录
 */
public class SdCardUtil {

    /**
     * 建好应用的外部文件目录（没有外部存储时用内部目录）
     */
    public static void initFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        File fileDir = dir != null ? dir : context.getFilesDir();
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }
}
