// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector: starts picking from the
// gallery or camera (through PictureSelectorActivity and the platform's picker/camera apps), the
// image preview and the video player, and reads the picked media out of the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** Results go to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** @param chooseMode PictureMimeType.ofImage() or ofVideo() */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    /** @param chooseMode PictureMimeType.ofImage() or ofVideo() */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /** Style for the preview screen; the model it returns opens the preview. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0, false).themeStyle(themeStyleId);
    }

    /** Plays a video (url or local path) full screen. */
    public void externalPictureVideo(String path) {
        Intent intent = new Intent(activity, PictureVideoPlayActivity.class);
        intent.putExtra(PictureVideoPlayActivity.EXTRA_PATH, path);
        activity.startActivity(intent);
    }

    /** The media picked, from the data Intent given to onActivityResult; empty if none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    Activity getActivity() {
        return activity;
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
