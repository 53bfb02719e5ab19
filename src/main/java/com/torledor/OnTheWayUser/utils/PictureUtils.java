/*
 * Wraps PictureSelector to open the gallery or the camera for images or video with a selection
 * limit, and delivers results to the caller through forResult. The Activity and Fragment overloads
 * build the same requests. The Nine and Five variants are fixed limits passed to
 * openAluamMoreIndex, and the avatar variants reuse plain single selection with no crop step.
 */
package com.torledor.OnTheWayUser.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

/**
 * 拍照、相册选图/选视频（PictureSelector），结果在调用方 onActivityResult(requestCode) 中
 * 用 PictureSelector.obtainMultipleResult 取出。相册多选时已选的图会预先选中，结果包含它们。
 */
public class PictureUtils {

    /**
     * 相册选图，最多9张
     */
    public static void openAluamMoreNine(List<LocalMedia> selectList, Activity activity, int requestCode) {
        // Delegates with maxNum 9.
        openAluamMoreIndex(selectList, activity, requestCode, 9);
    }

    /**
     * Same request as the Activity version, but started from the fragment so the result goes back
     * to it.
     */
    public static void openAluamMoreNine(List<LocalMedia> selectList, Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMedia(selectList)
                .forResult(requestCode);
    }

    /**
     * 相册选图，最多5张
     */
    public static void openAluamMoreFive(List<LocalMedia> selectList, Activity activity, int requestCode) {
        openAluamMoreIndex(selectList, activity, requestCode, 5);
    }

    /**
     * 相册选图，最多 maxNum 张
     */
    public static void openAluamMoreIndex(List<LocalMedia> selectList, Activity activity, int requestCode, int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .selectionMedia(selectList)
                .forResult(requestCode);
    }

    /**
     * 相册选一个视频
     */
    public static void openAluamVideoOne(Activity activity, int requestCode) {
        // No preselected list is passed, so each call starts with nothing selected.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    public static void openAluamVideoOne(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    /**
     * 拍一张照片
     */
    public static void openCamera(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    /**
     * 拍一张照片做头像（不裁剪）
     */
    public static void openCameraCir(Activity activity, int requestCode) {
        // Identical to openCamera; the result is a single uncropped photo.
        openCamera(activity, requestCode);
    }

    /**
     * 相册选一张图做头像（不裁剪）
     */
    public static void openAluamOneCirCrop(Activity activity, int requestCode) {
        // Same as openAluamMoreIndex with maxNum 1 and no preselected list.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    /**
     * 清除拍照、选图留下的缓存文件（上传完成后调用）
     */
    public static void clearCache(Context context) {
        // Paths from earlier results that point into the library's cache directories stop being
        // readable after this call.
        PictureFileUtils.deleteAllCacheDirFile(context);
    }
}
