// Stand-in part of PictureSelector (com.luck.picture.lib): the FileProvider through which the
// camera app writes the photo/video into the picker's cache folder.
package com.luck.picture.lib;

import android.content.Context;

import androidx.core.content.FileProvider;

public class PictureFileProvider extends FileProvider {

    static String authority(Context context) {
        return context.getPackageName() + ".luckProvider";
    }
}
