/*
 * Collects a feedback text and up to nine chosen images, uploads the images one at a time with the
 * Qiniu UploadManager, then posts the text with the comma-joined image URLs. init builds the
 * three-column image grid and the upload manager, and initListener fetches the upload token and
 * domain and hooks up the add, delete and text callbacks. Camera or album results arrive in
 * onActivityResult and fill imgList. Pressing submit validates the input, then starts a chain in
 * which each finished upload records its URL, increments picNum and starts the next upload, and
 * the last one calls userFeedBack. picNum, uploadImgList, qnToken and qnUrl are shared between the
 * click handler and the upload callbacks.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.UploadImgAdapter;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.txt_num)
    TextView txtNum;
    /**
     * Domain prefix from the token request; a file's URL is this plus its generated key, so it
     * stays empty until getToken succeeds.
     */
    private String qnUrl = "";
    /**
     * Upload credential; empty until getToken succeeds, and the submit handler will not start
     * uploading while it is empty.
     */
    private String qnToken = "";
    private UploadManager uploadManager;
    private UploadImgAdapter uploadImgAdapter;
    /**
     * Images shown in the grid; on submit they are uploaded in this order.
     */
    private List<LocalMedia> imgList;
    /**
     * URLs of the images uploaded by the current submit, in the same order as imgList.
     */
    private List<String> uploadImgList;
    private String[] picTitles;
    private List<LocalMedia> selectList;
    /**
     * Index of the image now uploading; with 3 images it goes 0, 1, 2, and reaching 3 ends the
     * chain.
     */
    private int picNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Index 0 of the action sheet is the camera and index 1 the album, matching the switch in
        // onItemAddClick.
        picTitles = new String[]{"拍照", "从相册选择"};
        uploadImageConfig();
        uploadImgList = new ArrayList<>();
        imgList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        uploadImgAdapter = new UploadImgAdapter(context, imgList);
        rcyImg.setLayoutManager(manager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);
        /*设置间隔*/
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 20, true);
        // The guard stops decorations from stacking if init runs again on the same RecyclerView,
        // which would widen the gaps each time.
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(decoration);
        }
    }

    @Override
    protected void initListener() {
        // Fetched up front so qnToken is set before submit; if it is still empty at submit, the
        // handler requests it again and stops.
        getToken();
        uploadImgAdapter.setOnItemClickListener(new UploadImgAdapter.OnItemClickListener() {

            @Override
            public void onItemAddClick() {
                // Picking is offered only while fewer than 9 images are listed; at 9 a message is
                // shown instead.
                if (imgList.size() < 9) {
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(picTitles)
                            .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(int which, String str) {
                                    switch (which) {
                                        case 0:
                                            // Each choice carries its own code, so once
                                            // permissions are held requestPermissionsMain knows
                                            // whether to open the camera or the album.
                                            requestPermissionsMain(1022);
                                            break;
                                        case 1:
                                            requestPermissionsMain(1023);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .show();
                } else {
                    showMessage("最多上传9张图片");
                }
            }

            @Override
            public void onItemDelClick(List<LocalMedia> picList) {
                // The adapter hands back its list after a removal, and that list becomes imgList,
                // so later uploads skip the deleted image.
                imgList = picList;
                uploadImgAdapter.notifyDataSetChanged();
            }
        });

        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length out of 200; 37 characters read as 37/200.
                // Input longer than 200 is not blocked here.
                if (!StringUtil.isEmpty(etInfo.getText().toString())) {
                    txtNum.setText(etInfo.getText().toString().length() + "/200");
                } else {
                    txtNum.setText("0/200");
                }
            }
        });
    }


    /*七牛参数*/
    private void uploadImageConfig() {
        // With these settings a file under the 1 MB threshold is sent in one request, while a 3 MB
        // file is sent as six 512 KB chunks.
        Configuration config =
                new Configuration.Builder()
                        .chunkSize(512 * 1024) // 分块上传时，每块的大小
                        .putThreshhold(1024 * 1024) // 启用分块上传阀值
                        .connectTimeout(10) // 链接超时
                        .responseTimeout(60) // 服务器响应超时
                        .zone(FixedZone.zone2) // 设置机房
                        .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 动态权限申请主方法
     */
    private void requestPermissionsMain(int code) {
        // All three permissions must be held before the camera or the album opens; if any one is
        // missing, only the permission request is made.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            switch (code) {
                case 1022:
                    // 909 and 188 are the request codes that onActivityResult matches, to append a
                    // camera shot or to replace the list with the album selection.
                    PictureUtils.openCamera(context, 909);
                    break;
                case 1023:
                    /*相册*/
                    PictureUtils.openAluamMoreIndex(imgList, context, 188, 9);
                    break;
                default:
                    break;
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //转发权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 申请动态权限成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; no picker opens here, so the user has to tap the add tile again after
        // granting.
        Timber.e("权限获取成功" + requestCode);
    }

    /**
     * 申请动态权限失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        // Once the system no longer shows the prompt, the settings dialog is the only way left for
        // the user to grant access.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build()
                    .show();
        }
    }

    /*选择图片监听*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves imgList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The album returns the whole selection, so the list is cleared and refilled;
                    // a camera shot under 909 is appended instead.
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
                case 909:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Resetting first means a retry after a failed upload starts again from the first
                // image, with no URLs left over from before.
                picNum = 0;
                uploadImgList.clear();
                if (TextUtils.isEmpty(etInfo.getText().toString())) {
                    showMessage("请输入您的建议");
                    return;
                }

                // At least one image is required; text alone is rejected.
                if (imgList.size() < 1) {
                    showMessage("请上传图片");
                    return;
                }

                // Without a token the upload cannot start, so a new getToken is sent and the user
                // has to press submit again after it returns.
                if (TextUtils.isEmpty(qnToken)) {
                    getToken();
                    showMessage("获取上传凭证失败，请稍后重试");
                    return;
                }

                // Only the first image is sent here; the completion callback uploads the rest one
                // at a time.
                uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), imgList.size(), qnToken);

                break;
        }
    }

    /**
     * Uploads one file on a new thread. Its completion callback either calls this method again for
     * the next index or, after the last file, joins the URLs and submits. picSize is the image
     * count at the moment submit was pressed and is passed unchanged down the chain.
     */
    private void uploadQiNiuYunMostLast(final String tempImage, final int picSize, final String token) {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //将图片的文件路径传到七牛
                    //创建日期对象
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    //把文件的上传路径和密钥传到七牛
                    final String imageName = UUID.randomUUID().toString() + formatter.format(new java.util.Date());
                    // The key joins a random UUID and a 14-digit timestamp accurate to the second,
                    // which makes collisions between files unlikely; the same key appended to
                    // qnUrl forms the stored URL.
                    uploadManager.put(tempImage, imageName, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            dismissLoading();
                            // A failed upload stops the chain: picNum stays at the failed index
                            // and nothing is submitted until submit is pressed again.
                            if (info.isOK()) {
                                String imgUrl = qnUrl + imageName;
                                uploadImgList.add(imgUrl);
                                picNum++;

                                // With 3 images: after the first completes, picNum becomes 1 and 1
                                // < 3, so index 1 is uploaded; after the third, picNum becomes 3
                                // and the else branch submits.
                                if (picNum < picSize) {
                                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), picSize, token);
                                } else {
                                    PictureUtils.clearCache(context);
                                    picNum = 0;

                                    // For URLs a and b the loop builds "a,b,", and the substring
                                    // drops the trailing comma to give "a,b"; the empty check
                                    // keeps substring from running on an empty string.
                                    String imgCollect = "";
                                    for (String s : uploadImgList) {
                                        imgCollect += ("" + s + ",");
                                    }

                                    /*提交图片url列表*/
                                    userFeedBack(etInfo.getText().toString(), TextUtils.isEmpty(imgCollect) ? "" : imgCollect.substring(0, imgCollect.length() - 1));
                                }
                            } else {
                                showMessage("图片上传失败, 请稍后重试");
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    // An exception thrown before the upload starts only hides the loading view; no
                    // message is shown and picNum does not advance.
                    dismissLoading();
                }
            }
        }.start();
    }


    /*获取七牛token*/
    private void getToken() {
        // On failure qnToken and qnUrl keep their previous values and only the error is shown.
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto result) {
                        qnToken = result.getToken();
                        qnUrl = result.getDomain();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        showMessage(errorCode, msg);
                    }
                });
    }

    /*意见反馈*/
    private void userFeedBack(String content, String imgs) {
        // On success a confirmation is shown and the activity closes; on failure it stays open
        // with the text and images, so the user can submit again.
        showLoading();
        Http.http.createApi(MineApi.class)
                .userFeedBack(content, imgs)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("提交成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode, msg);
                    }
                });
    }


}
