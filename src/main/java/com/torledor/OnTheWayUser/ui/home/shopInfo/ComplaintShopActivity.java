/*
 * Screen where the user writes a complaint about a shop, attaches images and submits it. init
 * builds the three-column image grid and the upload manager, while initListener fetches an upload
 * token and wires the add and delete actions and the character counter. onActivityResult fills
 * imgList from the picker or camera. Tapping the confirm button checks the input, then uploads the
 * images one at a time, each on its own background thread, collecting their URLs in uploadImgList.
 * After the last upload the URLs are joined with commas and sent with the text and shopId; picNum
 * and uploadImgList hold the chain's progress and are reset on each submit.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * @description：投诉商家
 */
public class ComplaintShopActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.txt_num)
    TextView txtNum;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_ok)
    Button btnOk;


    /**
     * Most recent result taken from the picker or camera, copied into imgList.
     */
    private List<LocalMedia> selectList;
    /**
     * Images shown in the grid and uploaded in index order; the adapter gets this same instance in
     * init, so clear and addAll here reach it directly.
     */
    private List<LocalMedia> imgList;
    private UploadImgAdapter uploadImgAdapter;
    /**
     * Order matters: index 0 is take photo and index 1 is choose from album, matching the switch
     * in the sheet's click handler.
     */
    private String[] picTitles;
    private UploadManager uploadManager;
    /**
     * Stays empty until getToken succeeds; the image URL is this domain directly followed by the
     * object key.
     */
    private String qnUrl = "";
    /**
     * onViewClicked refuses to start uploading while this is still empty.
     */
    private String qnToken = "";
    private List<String> uploadImgList;
    /**
     * Index of the image being uploaded, which also equals the number of uploads already finished
     * in the current chain.
     */
    private int picNum = 0;
    /**
     * Taken from the launching bundle, or empty when the key is absent.
     */
    private String shopId="";

    @Override
    protected void init(Bundle savedInstanceState) {
        picTitles = new String[]{"拍照", "从相册选择"};
        uploadImageConfig();
        uploadImgList = new ArrayList<>();
        imgList = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        uploadImgAdapter = new UploadImgAdapter(context, imgList);
        rcyImg.setLayoutManager(gridLayoutManager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, true);
        // The guard stops a second decoration from being stacked if init runs again on the same
        // RecyclerView, which would double the gaps.
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(itemDecoration);
        }
    }

    @Override
    protected void initListener() {
        // Fetched as soon as the screen is set up so the token is usually ready by the time the
        // user submits.
        getToken();

        uploadImgAdapter.setOnItemClickListener(new UploadImgAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                // The add sheet only opens while fewer than five images are in the grid; at five,
                // a message is shown instead.
                if (imgList.size() < 5) {
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(picTitles)
                            .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, String str) {
                                    // Both choices go through the permission check, and the
                                    // request code decides whether the camera (1022) or the album
                                    // (1023) opens once permissions are held.
                                    switch (position) {
                                        case 0:
                                            // 拍照
                                            requestPermissionsMain(1022);
                                            break;
                                        case 1:
                                            // 从相册选择
                                            requestPermissionsMain(1023);
                                            break;
                                    }
                                }
                            }).show();

                } else {
                    showMessage("最多上传5张图片");
                }
            }

            @Override
            public void onItemDelClick(List<LocalMedia> list) {
                // Adopts the list the adapter hands back after a deletion, so later limit checks
                // and uploads see the removal.
                imgList = list;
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
                // Shows the typed length against 200, for example "abc" gives "3/200" and an empty
                // field gives "0/200".
                if (!StringUtil.isEmpty(etInfo.getText().toString())) {
                    txtNum.setText(etInfo.getText().toString().length() + "/200");
                } else {
                    txtNum.setText("0/200");
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle){
        shopId=bundle.getString("shopId","");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_complaint_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to views in the current content view.
        ButterKnife.bind(this);
    }

    /**
     * 上传图片配置
     */
    private void uploadImageConfig() {
        // Files above 1 MiB are sent in 512 KiB chunks, so a 1.5 MiB image goes as 3 chunks, while
        // smaller files go in one request; both timeouts are in seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)//分片上传时，每片的大小
                .putThreshhold(1024 * 1024)// 启用分片上传阀值
                .connectTimeout(10)// 链接超时
                .responseTimeout(60)// 服务器响应超时
                .zone(FixedZone.zone2)//设置机房
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Requests the upload token and URL domain; until success arrives, both fields stay empty and
     * submitting is refused.
     */
    private void getToken() {
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto res) {
                        qnToken = res.getToken();
                        qnUrl = res.getDomain();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);
                    }
                });
    }


    /**
     * Uploads one file, then recurses from the completion handler for the next index until picSize
     * files are done. With 3 images: index 0 uploads and picNum becomes 1, then index 1 uploads
     * and picNum becomes 2, then index 2 uploads and picNum reaches 3, which triggers the
     * complaint request.
     */
    private void uploadQiNiuYunMostLast(final String tempImage, final int picSize, final String token) {
        showLoading();
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // Key is a random UUID followed by a 14-digit timestamp, so two uploads do not
                    // share a name.
                    final String imageName = UUID.randomUUID().toString() + sdf.format(new Date());
                    uploadManager.put(tempImage, imageName, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            dismissLoading();
                            // On failure the chain stops with only a message; picNum keeps its
                            // value, but onViewClicked resets it before any retry.
                            if (info.isOK()) {
                                String img_path = qnUrl + imageName;
                                uploadImgList.add(img_path);
                                picNum = picNum + 1;
                                if (picNum < picSize) {
                                    // Continues with the same token and total, reading the next
                                    // path from imgList by the updated picNum.
                                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), picSize, token);
                                } else {
                                    PictureUtils.clearCache(context);
                                    picNum = 0;
                                    String img = "";
                                    // Joins the URLs, for example "a" and "b" give "a,b," before
                                    // the trailing comma is cut.
                                    for (String url : uploadImgList) {
                                        img += url + ",";
                                    }

                                    // An empty string is left as is, since cutting one character
                                    // from it would throw.
                                    if (TextUtils.isEmpty(img)) {
                                        img = "";
                                    } else {
                                        img = img.substring(0, img.length() - 1);
                                    }
                                    shopComplain(etInfo.getText().toString(), img,shopId);
                                }
                            } else {
                                showMessage("图片上传失败, 请稍后重试");
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    // An exception before the upload starts only hides the loading indicator, and
                    // nothing is submitted.
                    dismissLoading();
                }
            }
        };
        thread.start();
    }

    /**
     * Sends the text, the comma-joined image URLs and shopId; on success it shows a confirmation
     * and closes the screen.
     */
    private void shopComplain(String content, String images, String shopId) {
        showLoading();
        Http.http.createApi(HomeApi.class)
                .shopComplain(content, images, shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String res) {
                        dismissLoading();
                        showMessage("提交成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * @param value 请求码
     */
    private void requestPermissionsMain(int value) {
        // All three permissions must be held before either the camera or the album opens.
        String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            switch (value) {
                case 1023:
                    // The album result comes back under 188 and replaces imgList, while the camera
                    // result under 909 is appended.
                    PictureUtils.openAluamMoreFive(imgList, context, 188);
                    break;
                case 1022:
                    PictureUtils.openCamera(context, 909);
                    break;
                default:
                    break;
            }
        } else {
            // After permissions are granted, onPermissionsGranted only logs, so the user has to
            // tap the add item again to open the picker.
            EasyPermissions.requestPermissions(this, "申请获取相关权限",
                    10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Timber.e("权限获取成功" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        // When a permission is permanently denied the system prompt no longer appears, so the user
        // is sent to the app's settings screen instead.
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
        // A cancelled picker or camera leaves imgList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The album result is the full selection, so the old list is cleared first;
                    // the camera result below is added on top of what is already there.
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
            }
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Resets the chain state before validation, so an earlier failed attempt cannot leave
        // picNum pointing past the first image.
        picNum = 0;
        uploadImgList.clear();
        if (TextUtils.isEmpty(etInfo.getText().toString())) {
            showMessage("请输入您的建议");
            return;
        }

        if (imgList.size() < 1) {
            showMessage("请上传图片");
            return;
        }

        // Without a token, one is requested again and the user is asked to retry instead of
        // waiting.
        if (TextUtils.isEmpty(qnToken)) {
            getToken();
            showMessage("图片上传失败, 请稍后重试");
            return;
        }

        // Starts the upload chain at index 0, with the total image count telling it when to stop.
        uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), imgList.size(), qnToken);
    }
}
