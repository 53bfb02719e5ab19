/*
 * Lets the user create a circle by entering a name and an introduction, choosing a category on
 * another screen and uploading an avatar image through the Qiniu uploader. An upload token and
 * domain are requested from the server when listeners are set up. Tapping the photo checks storage
 * and camera permissions, then opens the camera or the album with request code 1026, and
 * onActivityResult uploads the chosen file under a random key and stores the domain plus key as
 * avatarUrl. The category screen answers under request code 1001. The confirm button sends the
 * create request only when all four values are present, and the screen closes on success.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.CircleCategoryDto;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class CreateCircleActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @Bind(R.id.et_circle_name)
    EditText etCircleName;
    @Bind(R.id.et_circle_introduce)
    EditText etCircleIntroduce;
    @Bind(R.id.iv_photo)
    RoundAngleImageView ivPhoto;
    @Bind(R.id.txt_type)
    TextView txtType;
    @Bind(R.id.img_right_1)
    ImageView imgRight1;
    @Bind(R.id.rl_circle_class)
    RelativeLayout rlCircleClass;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Built once in init by uploadImageConfig, and every avatar upload goes through this instance.
     */
    private UploadManager uploadManager;
    private String qnUrl = ""; // 上传后 获取图片路径
    private List<LocalMedia> list; // 返回照片列表
    private String tempImage; // 选中图片
    private String qnToken = ""; // 七牛token
    /**
     * Stays empty until an upload succeeds, and the confirm button refuses to submit while it is
     * empty.
     */
    private String avatarUrl = "";
    /**
     * Set only from the category screen's result. Null means no category has been chosen yet.
     */
    private CircleCategoryDto circleCategoryDto = null;

    private String[] picTitles;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the action sheet reports index 0 for the first title and 1 for the
        // second, and onViewClicked maps these to the camera and the album.
        picTitles = new String[]{"拍照", "从相册选择"};
        // The upload manager has to exist before any image result arrives, because
        // onActivityResult calls put on it.
        uploadImageConfig();
    }

    @Override
    protected void initListener() {
        // The upload token and domain are fetched here. If this request fails, both stay empty,
        // and a later upload fetches them again instead of uploading.
        getToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners through the view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_create_circle;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * One handler serves three views, chosen by id. The confirm branch checks name, introduction,
     * avatar and category in that order and stops at the first missing value with a prompt, so
     * each tap reports only one gap.
     */
    @OnClick({R.id.rl_circle_class, R.id.btn_ok, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                new ActionSheetDialog.Builder(context)
                        .setCancelable(false)
                        .addSheetItem(picTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which, String string) {
                                switch (which) {
                                    case 0:
                                        // Both choices use result code 1026, so onActivityResult
                                        // handles camera and album images in one branch. 1022 and
                                        // 1023 only decide which picker opens.
                                        requestPermissionsMain(1022, 1026);
                                        break;
                                    case 1:
                                        requestPermissionsMain(1023, 1026);
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.rl_circle_class:
                // Opens the category picker with no extras, and its answer comes back in
                // onActivityResult under 1001.
                startForResult(null, 1001, CircleCategoryActivity.class);
                break;
            case R.id.btn_ok:
                if (TextUtils.isEmpty(etCircleName.getText().toString())) {
                    showMessage("请输入圈子名称");
                    return;
                }
                if (TextUtils.isEmpty(etCircleIntroduce.getText().toString())) {
                    showMessage("请输入圈子介绍");
                    return;
                }
                if (TextUtils.isEmpty(avatarUrl)) {
                    showMessage("请上传头像");
                    return;
                }
                if (circleCategoryDto == null) {
                    showMessage("请选择分类");
                    return;
                }
                // The text is read again here. Text made only of spaces passes the isEmpty checks
                // above.
                createCircles(circleCategoryDto.getId(), etCircleIntroduce.getText().toString(), avatarUrl, etCircleName.getText().toString());
                break;
        }
    }

    /**
     * @param which 事件
     * @param code  请求码
     */
    private void requestPermissionsMain(final int which, final int code) {
        // All three permissions must be held. If any is missing, the whole set is requested under
        // code 10102 and no picker opens in this call.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        //有相应的权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            switch (which) {
                case 1022: // 拍照
                    PictureUtils.openCameraCir(context, code);
                    break;
                case 1023: // 从相册选择
                    PictureUtils.openAluamOneCirCrop(context, code);
                    break;
            }
        } else {
            //没有相应权限  开启申请
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //  就在这里 把权限请求结果 给 EasyPermissions  接下来回调： 成功 onPermissionsGranted 失败 onPermissionsDenied
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs the request code; no picker is opened here.
        Timber.e("权限获取成功" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        //跳到应用设置中
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, so earlier
        // choices stay in place.
        switch (resultCode) {
            case Activity.RESULT_OK: // 成功
                switch (requestCode) {
                    case 1001:
                        // Reads the chosen category under the key circleCategoryDto and shows its
                        // name.
                        circleCategoryDto = (CircleCategoryDto) data.getSerializableExtra("circleCategoryDto");
                        txtType.setText(circleCategoryDto.getName());
                        break;
                    case 1026: // 返回图片
                        // Without a token no upload starts. A fresh token request is sent and the
                        // user is told to retry, so a later pick can upload.
                        if (TextUtils.isEmpty(qnToken)) {
                            getToken();
                            showMessage("上传失败，请稍后重试");
                            break;
                        }
                        list = PictureSelector.obtainMultipleResult(data);
                        // Only the first selected item is used, and its compressed path is what
                        // gets uploaded.
                        tempImage = list.get(0).getCompressPath();
                        // A random UUID key gives each upload its own name, so uploads do not
                        // collide in storage.
                        String string = UUID.randomUUID().toString();
                        uploadManager.put(tempImage, string, qnToken,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key,
                                                         ResponseInfo info,
                                                         JSONObject res) {
                                        dismissLoading();
                                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                                        if (info.isOK()) {
                                            // The address is the domain followed directly by the
                                            // key: domain D and key K give DK, with no separator
                                            // added between them.
                                            avatarUrl = qnUrl + key;
                                            PictureUtils.clearCache(context);
                                            Glide.with(context).load(avatarUrl).into(ivPhoto);
                                        } else {
                                            Timber.e("图片上传" + info.error);
                                            showMessage("上传失败，请稍后重试");
                                        }
                                    }
                                }, null);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the upload manager once. With a 1048576-byte threshold and 524288-byte chunks, a file
     * over 1 MiB is sent in pieces, so a 3 MiB file goes as six chunks. Smaller files go in a
     * single request.
     */
    private void uploadImageConfig() {
        //创建上传对象
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)//分片上传时，每片的大小
                .putThreshhold(1024 * 1024)// 启用分片上传阀值
                .connectTimeout(10)//链接超时，秒
                .responseTimeout(60)//服务器响应超时，秒
                .zone(FixedZone.zone2)//设置华南空间
                .build();
        uploadManager = new UploadManager(config);
    }

    //获取七牛上传token
    private void getToken() {
        // Both values are replaced together on success. On failure they keep their previous values
        // and only the error is shown.
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto result) {
                        qnUrl = result.getDomain();
                        qnToken = result.getToken();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 创建圈子
     */
    private void createCircles(String circleCategoryId, String introduction, String icon, String imGroupName) {
        // The loading indicator is dismissed in both callbacks, so it does not stay up after the
        // reply.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .createCircles(circleCategoryId, introduction, icon, imGroupName)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("创建成功！");
                        // Closes the screen once the server accepts the circle; no result is set
                        // for the caller.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }
}
