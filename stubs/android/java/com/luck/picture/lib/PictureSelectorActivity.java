// Stand-in part of PictureSelector (com.luck.picture.lib): an invisible activity that opens the
// platform's gallery picker (ACTION_GET_CONTENT) or camera, copies what comes back into the cache
// folder and returns it as LocalMedia (read with PictureSelector.obtainMultipleResult).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CHOOSE_MODE = "choose_mode";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_SELECTED = "selection_media";
    static final String EXTRA_RESULT = "extra_result_media";
    private static final String STATE_CAMERA_PATH = "camera_path";
    private static final int REQUEST_PICK = 1;

    private int chooseMode;
    private int maxSelectNum;
    private ArrayList<LocalMedia> selected;
    /** 相机输出文件 */
    private String cameraPath;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        chooseMode = intent.getIntExtra(EXTRA_CHOOSE_MODE, PictureMimeType.ofImage());
        maxSelectNum = intent.getIntExtra(EXTRA_MAX, 9);
        selected = (ArrayList<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTED);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
            return;
        }
        try {
            startActivityForResult(intent.getBooleanExtra(EXTRA_CAMERA, false) ? cameraIntent() : galleryIntent(), REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    private boolean isVideo() {
        return chooseMode == PictureMimeType.ofVideo();
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(isVideo() ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum - selected.size() > 1);
        return intent;
    }

    private Intent cameraIntent() {
        File file = new File(PictureFileUtils.getCacheDir(this),
                (isVideo() ? "VID_" : "IMG_") + System.currentTimeMillis() + (isVideo() ? ".mp4" : ".jpg"));
        cameraPath = file.getAbsolutePath();
        Uri uri = PictureFileProvider.getUriForFile(this, PictureFileProvider.authority(this), file);
        Intent intent = new Intent(isVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (cameraPath != null && new File(cameraPath).length() > 0) {
            uris.add(Uri.fromFile(new File(cameraPath)));
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // Copying may take a while for videos, so it runs off the main thread.
        new Thread(() -> {
            // Every item passed in EXTRA_SELECTED is returned ahead of the new picks and cannot be
            // unselected here, unlike the library's grid, where preselected items can be unticked.
            final ArrayList<LocalMedia> result = new ArrayList<>(selected);
            String error = null;
            for (Uri uri : uris) {
                // Picks beyond maxSelectNum, counting the EXTRA_SELECTED items, are dropped
                // without notice, while the library's grid refuses the extra tick with a message.
                if (result.size() >= maxSelectNum) {
                    break;
                }
                try {
                    result.add(toLocalMedia(uri));
                } catch (IOException | SecurityException e) {
                    error = e.toString();
                }
            }
            final String message = error;
            runOnUiThread(() -> {
                if (message != null) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
                finish();
            });
        }).start();
    }

    /** Copies content:// media into the cache folder; camera files are already there. */
    private LocalMedia toLocalMedia(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), chooseMode);
        }
        String type = getContentResolver().getType(uri);
        int mimeType = type != null && type.startsWith("video") ? PictureMimeType.ofVideo()
                : type != null && type.startsWith("image") ? PictureMimeType.ofImage() : chooseMode;
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (extension == null) {
            extension = mimeType == PictureMimeType.ofVideo() ? "mp4" : "jpg";
        }
        // The picked media is copied to a new cache file and that copy's path is returned, whereas
        // the library returns the media's own path.
        File file = new File(PictureFileUtils.getCacheDir(this),
                "PICK_" + System.nanoTime() + "." + extension);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return new LocalMedia(file.getAbsolutePath(), mimeType);
    }
}
