/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birth date and tags.
 * Each resume fetches the profile, fills the rows from it and pushes avatar and nickname to the
 * Tencent IM self profile; separately it fetches a Qiniu upload token and domain. Gender and birth
 * date change in place through a sheet or date picker that call updateUser, whose success
 * refetches the profile; nickname and tags open other screens. A new avatar goes camera or album,
 * via a permission check, back through onActivityResult, is uploaded with the stored token, and
 * its URL is saved through updateUser.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.PersonalInfoDto;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * It receives EasyPermissions callbacks because onRequestPermissionsResult hands the system result
 * to EasyPermissions with this activity as the listener.
 */
public class PersonalInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @Bind(R.id.rl_nickName)
    RelativeLayout rlNickName;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.rl_birth)
    RelativeLayout rlBirth;
    @Bind(R.id.rl_label)
    RelativeLayout rlLabel;
    @Bind(R.id.img_user)
    CircleImageView imgUser;
    @Bind(R.id.img_right_1)
    ImageView imgRight1;
    @Bind(R.id.txt_name_tip)
    TextView txtNameTip;
    @Bind(R.id.txt_user_name)
    TextView txtUserName;
    @Bind(R.id.txt_sex)
    TextView txtSex;
    @Bind(R.id.img_right_3)
    ImageView imgRight3;
    @Bind(R.id.txt_birth)
    TextView txtBirth;
    @Bind(R.id.img_right_4)
    ImageView imgRight4;
    @Bind(R.id.img_right_5)
    ImageView imgRight5;
    @Bind(R.id.txt_label)
    TextView txtLabel;
    @Bind(R.id.txt_1)
    TextView txt1;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Domain prefix and upload token, replaced on each successful getToken; qnUrl is put in front
     * of the uploaded object key to form the avatar URL.
     */
    private String qnUrl = "";//七牛云地址
    private String qnToken = "";//七牛云Token
    /**
     * Built once by uploadImageConfig during init and reused for every avatar upload.
     */
    private UploadManager uploadManager;
    /**
     * Set in init; the order of both arrays matters because the sheet listeners act on the clicked
     * index, not on the label.
     */
    private String[] sexTitles;
    private String[] picTitles;
    /**
     * Result of the last picture selection; only its first entry is uploaded.
     */
    private List<LocalMedia> list;
    private String tempImage;
    private String avatarUrl = "";
    /**
     * Latest profile from findAppUser, null until the first successful fetch; the nickname row
     * reads it.
     */
    private PersonalInfoDto personalInfoDto;

    @Override
    protected int getViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // findAppUser's callbacks later switch this to content or to the error view.
        msvStatusView.showLoading();
        sexTitles = new String[]{"男", "女"};
        picTitles = new String[]{"拍照", "从相册选择"};
        // The upload manager is made here once, whereas the token it needs is refetched on each
        // resume.
        uploadImageConfig();
    }

    @Override
    protected void initListener() {
        // Tapping the error view puts it back into loading and repeats both requests, as onResume
        // does.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                findAppUser();
                getToken();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume brings in changes saved by the nickname and label screens
        // opened from here; the two requests run independently and neither waits for the other.
        findAppUser();
        getToken();
    }

    /**
     * One handler serves all five rows and branches on the clicked view's id.
     */
    @OnClick({R.id.rl_avatar, R.id.rl_nickName, R.id.rl_sex, R.id.rl_birth, R.id.rl_label})
    public void onViewClicked(View view) {
        // Only the nickname branch fills this bundle; the label branch passes null instead.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_avatar:
                new ActionSheetDialog.Builder(context)
                        .setCancelable(false)
                        .addSheetItem(picTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which, String tag) {
                                // which is the position in picTitles: 0 takes the camera path with
                                // request id 1022, 1 the album path with 1023, and both pass 1026,
                                // the code onActivityResult handles.
                                switch (which) {
                                    case 0://跳转相机
                                        requestPermissionsMain(1022, 1026);
                                        break;
                                    case 1://跳转相册
                                        requestPermissionsMain(1023, 1026);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.rl_nickName:
                // Reads personalInfoDto, so this row relies on findAppUser having succeeded at
                // least once.
                bundle.putString("nickName", personalInfoDto.getNickName());
                startActivity(bundle, EditNickNameActivity.class);
                break;
            case R.id.rl_sex:
                new ActionSheetDialog.Builder(this)
                        .setCancelable(false)
                        .addSheetItem(sexTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which, String tag) {
                                // Position 0 in sexTitles (男, male) sends "2" and position 1 (女,
                                // female) sends "1", matching how findAppUser displays those
                                // codes; the other four arguments are passed as null.
                                switch (which) {
                                    case 0:
                                        updateUser(null, null, "2", null,null);
                                        break;
                                    case 1:
                                        updateUser(null, null, "1", null,null);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.rl_birth:
                selectDate();
                break;
            case R.id.rl_label:
                startActivity(null, ChooseLabelActivity.class);
                break;
        }
    }

    //发起请求权限，已授权时直接打开相机或相册
    public void requestPermissionsMain(int requestId, int applyId) {
        // Storage read and write plus camera are checked together; with all granted the picker
        // opens at once, otherwise a request is made with code 10102, and since
        // onPermissionsGranted only logs, the row must be tapped again after granting.
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Any requestId other than 1022 or 1023 opens nothing; applyId is passed on to the
            // picker.
            switch (requestId) {
                case 1022:
                    PictureUtils.openCameraCir(context, applyId);
                    break;
                case 1023:
                    PictureUtils.openAluamOneCirCrop(context, applyId);
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied below.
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
        // When a permission can no longer be asked for from inside the app, the settings dialog
        // points the user to the system settings instead.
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
        // Cancelled picks and request codes other than 1026 fall through untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1026:
                    list = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item's compressed file is uploaded, and a fresh
                    // random UUID is its object key, so every upload gets a different key and URL.
                    tempImage = list.get(0).getCompressPath();
                    String s = UUID.randomUUID().toString();
                    uploadManager.put(tempImage, s, qnToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info,
                                                     JSONObject res) {
                                    // The completion handler runs for success and failure alike,
                                    // so the loading indicator is dismissed first in both cases.
                                    dismissLoading();
                                    if (info.isOK()) {
                                        // The saved URL is the domain from getToken followed by
                                        // the key; updateUser then stores it and refetches the
                                        // profile.
                                        avatarUrl = qnUrl + key;
                                        PictureUtils.clearCache(context);
                                        updateUser(avatarUrl, null, null, null,null);
                                    } else {
                                        Timber.e("图片上传" + info.error);
                                        showMessage("上传失败，请稍后重试");
                                    }
                                }
                            }, null);
                    break;
            }
        }
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // The picker spans the last 100 years up to today and opens on today; the month is made
        // 1-based because Calendar.MONTH starts at 0, so on March 5 of year Y the range is March 5
        // of Y-100 through March 5 of Y.
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH) + 1;
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(context);
        picker.setLabel(" 年", "月", "日");
        picker.setTopBackgroundColor(getResources().getColor(R.color.color_f8));
        picker.setTopHeight(45);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#EEEEEE"));
        picker.setLineSpaceMultiplier(3.0f);
        picker.setTextSize(16);
        picker.setTextColor(getResources().getColor(R.color.color_666666));
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(16);
        picker.setSubmitTextColor(Color.parseColor("#FFBA05"));
        picker.setCancelText("取消");
        picker.setCancelTextSize(16);
        picker.setCancelTextColor(getResources().getColor(R.color.color_666666));
        picker.setCycleDisable(true);
        picker.setDividerColor(Color.parseColor("#EEEEEE"));
        picker.setShadowColor(getResources().getColor(R.color.white));
        picker.setCanceledOnTouchOutside(false);
        picker.setUseWeight(true);
        picker.setRangeEnd(mYear, mMonth, mDay);
        picker.setRangeStart(mYear - 100, mMonth, mDay);
        picker.setSelectedItem(mYear, mMonth, mDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three parts are joined with hyphens exactly as the picker supplies them,
                // e.g. "1990", "5" and "12" give "1990-5-12", and sent as the birth date.
                String date = year + "-" + month + "-" + day;
                updateUser(null, date, null, null,null);
            }
        });
        // While a wheel turns, the title shows the date being formed from that wheel's new value
        // and the other two current selections.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    //初始化图片上传公共方法
    private void uploadImageConfig() {
        // Files above 1024 * 1024 bytes go up in 512 KiB chunks, so a 3 MiB avatar is sent as six
        // chunks; smaller files go in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时 10秒
                .responseTimeout(60)          // 服务器响应超时 60秒
                .zone(FixedZone.zone2)        // 设置区域
                .build();
        uploadManager = new UploadManager(config);
    }


    //获取七牛云token的方法
    private void getToken() {
        // The result is kept in fields, not returned, so an upload uses whatever the latest
        // successful response stored; a failure only logs and keeps the earlier values.
        Http.http
                .createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto result) {
                        qnUrl = result.getDomain();
                        qnToken = result.getToken();
                    }

                    @Override
                    public void fail(int code, String message) {
                        Timber.e("获取七牛云token失败 code = " + code + ", message = " + message);
                    }
                });
    }


    //获取个人用户信息
    private void findAppUser() {
        // Success switches the status view to content and fills the rows from the result; failure
        // shows the error view, whose click listener retries.
        Http.http
                .createApi(MineApi.class)
                .findAppUser()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<PersonalInfoDto>() {
                    @Override
                    public void success(PersonalInfoDto result) {
                        msvStatusView.showContent();
                        personalInfoDto = result;
                        Glide.with(context)
                                .load(result.getAvatar())
                                .apply(GlideUtils.avatarRequestOptions())
                                .into(imgUser);
                        // An empty nickname shows the placeholder text instead.
                        txtUserName.setText(TextUtils.isEmpty(result.getNickName()) ? "请输入" : result.getNickName());
                        // Gender codes: "0" unset, "1" female, "2" male; any other code leaves the
                        // previous text.
                        switch (result.getGender()) {
                            case "0":
                                txtSex.setText("未设置");
                                break;
                            case "1":
                                txtSex.setText("女");
                                break;
                            case "2":
                                txtSex.setText("男");
                                break;
                        }
                        // Only the part before the first space is shown, so a value such as
                        // "1990-05-12 00:00:00" displays as "1990-05-12".
                        txtBirth.setText(TextUtils.isEmpty(result.getBirthTime()) ? "未设置" : result.getBirthTime().split(" ")[0]);
                        // Each tag text gets a trailing comma and the last one is cut off: tags A
                        // and B build "A,B," and show "A,B"; with no tags the string stays empty
                        // and the row shows nothing.
                        String tagsList="";
                        for (PersonalInfoDto.TagsListBean tagsListBean : result.getTagsList()) {
                            tagsList = tagsList +tagsListBean.getTagsContent()+",";
                        }
                        txtLabel.setText(TextUtils.isEmpty(tagsList)?"":tagsList.substring(0,tagsList.length()-1));

                        // Every successful fetch re-syncs avatar and nickname with the IM profile,
                        // including right after an edit made here.
                        updateProfile(result.getAvatar(),result.getNickName());
                    }

                    @Override
                    public void fail(int code, String message) {
                        msvStatusView.showError();
                        showMessage(code, message);
                    }
                });
    }

    //修改用户信息的接口
    private void updateUser(String avatar, String birthTime, String gender, String nickName, String tags) {
        // The five arguments go to the server as given, and callers pass null for fields they do
        // not edit; success refetches the profile so the rows show the stored values.
        showLoading();
        Http.http
                .createApi(MineApi.class)
                .updateUser(avatar, birthTime, gender, nickName,tags)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("修改成功", R.drawable.pop_icon_ok,R.drawable.bg_shade_black_60,Color.parseColor("#ffffff"));
                        findAppUser();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code, message);
                    }
                });
    }

    //同步头像和昵称到TUIKit个人资料
    private void updateProfile(String mIconUrl,String nickName) {
        // The face URL is set only when non-empty while the nickname is set as given; on success
        // both values are copied into the TUIKit general config, the avatar even when it was empty
        // and left out of the request.
        HashMap<String, Object> param = new HashMap<>();
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        if (!TextUtils.isEmpty(mIconUrl)) {
            info.setFaceUrl(mIconUrl);
        }
        info.setNickname(nickName);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Timber.i("modifySelfProfile success");
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(mIconUrl);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(nickName);
            }

            @Override
            public void onError(int code, String desc) {
                Timber.e("modifySelfProfile err code = " + code + ", desc = " + desc);
            }
        });
    }
}
