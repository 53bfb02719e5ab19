/*
 * Lets the user file a complaint about one order with text and photos. The order number, shop id
 * and type come from the bundle. init builds the photo grid and the upload manager, and
 * initListener fetches an upload token and domain and wires the add/delete photo actions and a
 * character counter. Photos come from the camera or the gallery after a permission check and
 * collect in imgList through onActivityResult. On submit the photos are uploaded one at a time
 * with picNum as a shared cursor. After the last one succeeds, their URLs are joined with commas
 * and posted with the text to the complaint API.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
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
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class OrderComplaintActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.txt_num)
    TextView txtNum;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.txt_order_sn)
    TextView txtOrderSn;

    /**
     * The tapped position selects the action in onItemAddClick: 0 opens the camera and 1 opens the
     * gallery.
     */
    private String[] picTitles;

    private UploadImgAdapter uploadImgAdapter;
    /**
     * The photos shown in the grid and uploaded on submit, in display order. The adapter is built
     * over this list in init, so additions are made in place and followed by notifyDataSetChanged.
     */
    private List<LocalMedia> imgList;
    // 拍照或相册选择的结果
    private List<LocalMedia> selectList;

    /**
     * qnUrl and qnToken stay empty until getToken succeeds. Submit will not start uploading while
     * the token is empty, and qnUrl is prefixed to each uploaded key to form that photo's URL.
     */
    private String qnUrl = "";
    private String qnToken = "";
    private UploadManager uploadManager;
    /**
     * Holds the URLs uploaded during the current submit, in imgList order, and is cleared at the
     * start of every submit.
     */
    private List<String> uploadImgList;
    /**
     * Index in imgList of the photo being uploaded. It is reset to 0 on each submit and after the
     * last upload.
     */
    private int picNum = 0;
    private String orderSn = "";
    private String shopId = "";
    /**
     * Defaults stay in place when the bundle lacks a key; type falls back to "1".
     */
    private String type = "1";

    @Override
    protected void init(Bundle savedInstanceState) {
        picTitles = new String[]{"拍照", "从相册选择"};
        // The upload manager is created here so it exists before any upload can start.
        uploadImageConfig();
        uploadImgList = new ArrayList<>();
        imgList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        uploadImgAdapter = new UploadImgAdapter(context, imgList);
        rcyImg.setLayoutManager(manager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);
        // Spacing is added only when the grid has no decoration yet, so running init again does
        // not stack the spacing.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, true);
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(itemDecoration);
        }

        txtOrderSn.setText("订单编号：" + orderSn);
    }

    @Override
    protected void initListener() {
        // The token is requested early so it is usually ready by the time the user submits. If it
        // is still empty then, submit requests it again.
        getToken();

        uploadImgAdapter.setOnItemClickListener(new UploadImgAdapter.OnItemClickListener() {

            @Override
            public void onItemAddClick() {
                // A photo can be added only while fewer than nine are present. With nine, the
                // limit message is shown and no sheet opens.
                if (imgList.size() < 9) {
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(picTitles)
                            .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, String name) {
                                    // Codes 1022 and 1023 only choose the branch inside
                                    // requestPermissionsMain once the permissions are held.
                                    switch (position) {
                                        case 0:
                                            requestPermissionsMain(1022);
                                            break;
                                        case 1:
                                            requestPermissionsMain(1023);
                                            break;
                                    }
                                }
                            }).show();
                } else {
                    showMessage("最多上传9张图片");
                }
            }

            @Override
            public void onItemDelClick(List<LocalMedia> list) {
                // The adapter hands back the list after a deletion, and the field now points to
                // that list.
                imgList = list;
                uploadImgAdapter.notifyDataSetChanged();
            }
        });

        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length out of 200. For example, "hello" gives "5/200" and
                // empty text gives "0/200".
                if (!StringUtil.isEmpty(etInfo.getText().toString())) {
                    int num = etInfo.getText().toString().length();
                    txtNum.setText(num + "/200");
                } else {
                    txtNum.setText("0/200");
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Keys missing from the bundle leave empty strings, and type becomes "1".
        orderSn = bundle.getString("orderSn", "");
        shopId = bundle.getString("shopId", "");
        type = bundle.getString("type", "1");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order_complaint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call binds them to the content view.
        ButterKnife.bind(this);
    }

    /**
     * 配置七牛云参数
     */
    private void uploadImageConfig() {
        // Files above 1 MB are sent in 512 KB chunks. For example, a 1.5 MB photo goes up as three
        // chunks, while a 900 KB photo is sent in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)          // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)     // 启用分片上传阀值
                .connectTimeout(10)             // 链接超时（秒）
                .responseTimeout(60)            // 服务器响应超时（秒）
                .zone(FixedZone.zone2)          // 设置上传区域
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 打开相机或相册前检查权限
     */
    private void requestPermissionsMain(int code) {
        // All three permissions are required for either action, including the gallery.
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // The camera or gallery opens only when every permission is already held. Otherwise the
        // permissions are requested, and onPermissionsGranted only logs, so the user must tap
        // again after granting.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            switch (code) {
                case 1022:
                    // 打开相机
                    PictureUtils.openCamera(context, 909);
                    break;

                case 1023:
                    // 选择图片
                    PictureUtils.openAluamMoreIndex(imgList, context, 188, 9);
                    break;
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请获取相关权限",
                    10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Timber.e("权限获取成功" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        // Once a permission is permanently denied the system prompt will not appear again, so a
        // dialog sends the user to the app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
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
        // Cancelled or failed picker results are ignored and imgList is left unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;

                case 909:
                    // 拍照结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The cursor and URL list are reset so every submit, including a retry after a
                // failed upload, starts again from the first photo.
                picNum = 0;
                uploadImgList.clear();
                // Text is checked first, then at least one photo. If the token has not arrived, it
                // is fetched again and the user is asked to retry.
                if (TextUtils.isEmpty(etInfo.getText().toString())) {
                    showMessage("请输入投诉内容，我们会尽快帮您解决！");
                } else if (imgList.size() < 1) {
                    showMessage("请选择图片，最多9张");
                } else {
                    if (imgList.size() < 1) {
                        complaintOrder(etInfo.getText().toString(), "", orderSn, shopId, type);
                    } else if (TextUtils.isEmpty(qnToken)) {
                        getToken();
                        showMessage("图片上传失败, 请稍后重试");
                    } else {
                        // Starts the upload chain with the first photo's compressed file. Each
                        // successful completion then starts the next photo.
                        uploadQiNiuYunMostLast(
                                imgList.get(picNum).getCompressPath(),
                                imgList.size(),
                                qnToken);
                    }
                }
                break;
        }
    }

    /**
     * 多图上传  （一张一张上传）
     */
    private void uploadQiNiuYunMostLast(final String tempImage, final int picSize, final String finalToken) {
        // Loading is shown for each photo and dismissed in that photo's completion handler or on
        // an exception.
        showLoading();
        new Thread() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void run() {
                super.run();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String timeStr = sdf.format(new Date());
                    // The object key is a random UUID followed by a yyyyMMddHHmmss timestamp. The
                    // same key appended to qnUrl gives the photo's URL.
                    final String imageName = UUID.randomUUID().toString() + timeStr;
                    uploadManager.put(tempImage, imageName, finalToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    dismissLoading();
                                    // On success the URL is recorded and the cursor advances. With
                                    // three photos, after the first picNum is 1, which is below 3,
                                    // so imgList[1] uploads next. After the third, picNum is 3 and
                                    // the complaint is submitted.
                                    if (info.isOK()) {
                                        String qnImg = qnUrl + imageName;
                                        uploadImgList.add(qnImg);
                                        picNum++;
                                        if (picNum < picSize) {
                                            uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), picSize, finalToken);
                                        } else {
                                            // 图片全部上传完成，并且已经添加到集合中
                                            PictureUtils.clearCache(context);
                                            picNum = 0;
                                            // The URLs are joined with a trailing comma that is
                                            // then cut off. For example, "a" and "b" give "a,b,"
                                            // and then "a,b".
                                            String photoList = "";
                                            for (String s : uploadImgList) {
                                                photoList += s + ",";
                                            }
                                            //多图上传最后一张完成时 提交投诉
                                            complaintOrder(etInfo.getText().toString(),
                                                    TextUtils.isEmpty(photoList) ? "" : photoList.substring(0, photoList.length() - 1),
                                                    orderSn,
                                                    shopId,
                                                    type);
                                        }
                                    } else {
                                        // A failed photo ends the chain without submitting. URLs
                                        // gathered so far stay until the next submit clears them.
                                        showMessage("图片上传失败, 请稍后重试");
                                    }
                                }
                            }, null);
                } catch (Exception e) {
                    // An exception thrown before the upload is handed off only hides the loading
                    // indicator, and no message is shown.
                    dismissLoading();
                }
            }
        }.start();
    }

    /**
     * 订单投诉
     *
     * @param content 投诉内容
     * @param images  投诉图片(多图：逗号分隔)
     * @param orderId 订单编号
     * @param shopId  商店id
     * @param type    类型
     */
    private void complaintOrder(String content, String images, String orderId, String shopId, String type) {
        // Success closes the screen after the confirmation message. Failure shows the server's
        // code and message and keeps the screen open so the user can retry.
        showLoading();
        Http.http.createApi(MineApi.class)
                .complaintOrder(content, images, orderId, shopId, type)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String obj) {
                        dismissLoading();
                        showMessage("投诉成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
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
     * 获取七牛云token
     */
    private void getToken() {
        // The token and domain are saved for later uploads. A failure is silent and leaves the
        // previous values, which are empty on first load.
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto v) {
                        qnToken = v.getToken();
                        qnUrl = v.getDomain();
                    }

                    @Override
                    public void fail(int code, String msg) {
                    }
                });
    }

}
