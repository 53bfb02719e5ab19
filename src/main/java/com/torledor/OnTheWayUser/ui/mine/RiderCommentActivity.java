/*
 * Builds a review screen with a flow of hot-word tags and a three-column grid of picked images,
 * capped at nine. Tapping the grid's add cell opens a two-entry action sheet. Either entry first
 * passes a storage-and-camera permission check, then opens the camera or the album. Picked media
 * comes back in onActivityResult and is merged into imgList, the list the grid adapter was built
 * on. initListener relies on init having already created uploadImgAdapter, and init also
 * configures the upload manager.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.UploadImgAdapter;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * @describe 写评价
 */
public class RiderCommentActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @Bind(R.id.rcy_hot_word)
    RecyclerView rcyHotWord;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Action sheet entries: position 0 leads to request 1022 and position 1 to request 1023 in
     * initListener.
     */
    private String[] picTitles;
    private BaseQuickAdapter hotWordAdapter;
    private FlowSpacesItemDecoration flowSpacesItemDecoration;
    private List<String> hotWordList;

    /**
     * selectList holds the picker's latest result; imgList is the list shown in the grid, replaced
     * by album picks and appended to by camera shots.
     */
    private List<LocalMedia> selectList;
    private List<LocalMedia> imgList;
    private UploadImgAdapter uploadImgAdapter;
    private List<String> uploadImgList;
    private UploadManager uploadManager;
    private String qnUrl = "";
    private String qnToken = "";

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Entry order matters, because the action sheet reports the tapped index and initListener
        // maps index 0 and index 1 to the two request codes.
        picTitles = new String[]{"拍照", "从相册选择"};
        // Creates the upload manager once here so the same instance is reused.
        uploadImageConfig();
        uploadImgList = new ArrayList<>();
        imgList     = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // imgList is handed to the adapter, and onActivityResult edits this same list in place
        // before calling notifyDataSetChanged.
        uploadImgAdapter = new UploadImgAdapter(context, imgList);
        rcyImg.setLayoutManager(gridLayoutManager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);
        // Three columns with spacing 20; the count check stops a second decoration from stacking
        // on the same view if init runs again.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, true);
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(itemDecoration);
        }


        // Eight empty strings fill the hot-word flow; convert binds nothing, so each tag shows its
        // layout as inflated.
        hotWordList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            hotWordList.add("");
        }
        flowSpacesItemDecoration = new FlowSpacesItemDecoration(15, 20, 15, 20);
        hotWordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_hot_word, hotWordList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        // FlowLayoutManager lays the tags out in wrapping rows, with 15/20 spacing added by the
        // decoration below under the same single-add check.
        rcyHotWord.setLayoutManager(new FlowLayoutManager());
        rcyHotWord.setAdapter(hotWordAdapter);
        if (rcyHotWord.getItemDecorationCount() == 0) {
            rcyHotWord.addItemDecoration(flowSpacesItemDecoration);
        }


    }

    @Override
    protected int getViewId() {
        return R.layout.activity_rider_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

        uploadImgAdapter.setOnItemClickListener(new UploadImgAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                // Adding is allowed only while fewer than nine images are held: with 8, the sheet
                // opens; with 9, the message is shown instead.
                if (imgList.size() < 9) {
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(picTitles)
                            .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(int which, String item) {
                                    // which is the index into picTitles; any other value does
                                    // nothing.
                                    switch (which) {
                                        case 0:
                                            requestPermissionsMain(1022);
                                            break;
                                        case 1:
                                            requestPermissionsMain(1023);
                                            break;
                                    }
                                }
                            })
                            .show();
                } else {
                    showMessage( "最多上传9张图片");
                }
            }

            @Override
            public void onItemDelClick(List<LocalMedia> list) {
                // Replaces the field with the list the adapter reports after a delete, then
                // redraws the grid.
                imgList = list;
                uploadImgAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * @describe 图片配置项
     */
    private void uploadImageConfig() {
        // 创建上传的配置
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone2)        // 设置区域，华南
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }


    /**
     * Checks storage read, storage write and camera permissions together. If all are held, 1022
     * opens the camera under code 909, and 1023 opens the album under code 188 with a limit of 9.
     * Those same 909 and 188 values are the ones matched in onActivityResult. If any permission is
     * missing, the request goes out under code 10102 instead. Granting does not reopen the picker,
     * because onPermissionsGranted only logs.
     */
    private void requestPermissionsMain(int requestInt) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            switch (requestInt) {
                case 1022:
                    PictureUtils.openCamera(context, 909);
                    break;
                case 1023:
                    PictureUtils.openAluamMoreIndex(imgList, context, 188, 9);
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Timber.e("权限获取成功" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage( "权限获取失败，无法使用此功能~");
        // A permanently denied permission can only be granted in system settings, so the settings
        // dialog is offered in that case.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave imgList as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 相册选择
                case 188:
                    // Album picks replace the whole list: holding 3 images and picking 5 leaves 5.
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;

                // 拍照
                case 909:
                    // Camera shots are appended: holding 3 and taking 1 leaves 4.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
