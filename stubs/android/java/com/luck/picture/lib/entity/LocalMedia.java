// Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia: one picked image or
// video as a local file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    /** 本地文件路径 */
    private String path;
    /** 上传用的路径（图片；与 path 同一文件） */
    private String compressPath;
    /** PictureMimeType.ofImage() 或 ofVideo() */
    private int mimeType;

    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
        this.compressPath = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public int getMimeType() {
        return mimeType;
    }
}
