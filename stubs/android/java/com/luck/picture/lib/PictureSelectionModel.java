// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel: the settings of one
// pick (kind, camera or gallery, how many, what is already picked) and the image preview.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 9;
    private ArrayList<LocalMedia> selectionMedia = new ArrayList<>();
    /** 预览页样式（保留） */
    private int themeStyleId;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    PictureSelectionModel themeStyle(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    /** Most media in the result, counting those passed to selectionMedia. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Media already picked: a gallery result holds them first, followed by the new picks. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    /** Starts the pick; the caller's onActivityResult gets requestCode and RESULT_OK with the media. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, chooseMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTED, selectionMedia);
        selector.startActivityForResult(intent, requestCode);
    }

    /** Shows the images full screen, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getCompressPath() != null ? media.getCompressPath() : media.getPath());
        }
        ImagePreview.getInstance().setContext(selector.getActivity()).setIndex(position).setImageList(paths).start();
    }
}
