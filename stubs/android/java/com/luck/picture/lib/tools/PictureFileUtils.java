// Stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.PictureFileUtils: the folder the
// picked and captured files are copied to, and clearing it.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    /** Cache folder for picked/captured media (shared through PictureFileProvider). */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes every file copied or captured by the picker. */
    public static void deleteAllCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
