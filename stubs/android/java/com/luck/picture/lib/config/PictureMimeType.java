// Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType: the media kind
// codes used to choose what to pick and compared with LocalMedia.getMimeType().
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
