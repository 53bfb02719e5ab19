/*
 * Runs the screen for composing and publishing a club post with text, up to nine images or one
 * video, one or more topics and an address. init builds the media grid and the topic list and
 * starts a one-shot location fix whose address fills the address label; initListener fetches an
 * upload token and domain that are kept in fields. The topic, address and media pickers return
 * through onActivityResult under request codes 1001, 1002, 1023 and 1024, and each updates a
 * shared list or field. On publish, the media is uploaded to Qiniu storage one file at a time, and
 * the resulting URLs go with the text, comma-joined topics and address to saveInvitation, which
 * closes the screen on success.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.UploadImgOrVideoAdapter;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.PoiAddressDto;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.ui.carClub.topic.SelectTopicActivity;
import com.torledor.OnTheWayUser.ui.home.CustomAddressActivity;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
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
 * 发布帖子
 */
public class NewPostActivity extends BaseActivity implements AMapLocationListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.img_right_1)
    ImageView imgRight1;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.img_right_2)
    ImageView imgRight2;
    @Bind(R.id.btn_push)
    Button btnPush;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.txt_tip_1)
    TextView txtTip1;
    @Bind(R.id.ll_topic)
    LinearLayout llTopic;
    @Bind(R.id.txt_tip_2)
    TextView txtTip2;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.rcy_imgOrVideo)
    RecyclerView rcyImgOrVideo;
    @Bind(R.id.rcy_select_topic)
    RecyclerView rcySelectTopic;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Renders selectTopicList; every change to that list in this class is followed by
     * notifyDataSetChanged on this adapter.
     */
    private BaseQuickAdapter labelAdapter;
    private List<String> selectTopicList;

    private String[] titles;
    private String[] picTitles;
    private UploadImgOrVideoAdapter uploadImgAdapter;
    /**
     * Holds only the latest picker result and is copied into imgList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The list the media adapter renders, so pickers clear and refill it in place; replacing the
     * instance would leave the adapter showing the old list.
     */
    private List<LocalMedia> imgList = new ArrayList<>();

    private UploadManager uploadManager;
    /**
     * URLs of uploaded images in upload order; picNum is the index of the next image to send, and
     * qnUrl and qnToken stay empty until getToken succeeds.
     */
    private List<String> uploadImgList;
    private String qnUrl = "";
    private String qnToken = "";
    private int picNum = 0;
    private String tempVideo;
    private String topicCategoryName = "";
    /**
     * Set by the location callback or by the address picker, whichever runs last, and sent as the
     * post's address.
     */
    private String topicAddress = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_new_post;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The launcher may pass preselected media; if the key is absent this becomes null, which
        // init replaces with an empty list.
        imgList = (List<LocalMedia>) bundle.getSerializable("imgList");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initLocation();
        picTitles = new String[]{"视频", "相册"};
        titles = new String[]{"预览", "删除"};

        uploadImageConfig();
        uploadImgList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // The adapter's maximum count follows the first item: a bundle starting with a video
        // limits the grid to one cell, and anything else allows nine.
        if (imgList != null && imgList.size() > 0) {
            if (imgList.get(0).getMimeType() == PictureMimeType.ofVideo()) {
                uploadImgAdapter = new UploadImgOrVideoAdapter(context, imgList, 1);
            } else {
                uploadImgAdapter = new UploadImgOrVideoAdapter(context, imgList, 9);
            }
        } else {
            imgList = new ArrayList<>();
            uploadImgAdapter = new UploadImgOrVideoAdapter(context, imgList, 9);
        }
        rcyImgOrVideo.setLayoutManager(layoutManager);
        rcyImgOrVideo.setNestedScrollingEnabled(false);
        rcyImgOrVideo.setAdapter(uploadImgAdapter);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, true);
        // Guards against stacking a second spacing decoration if init runs again on the same view.
        if (rcyImgOrVideo.getItemDecorationCount() == 0) {
            rcyImgOrVideo.addItemDecoration(itemDecoration);
        }
        //话题标签
        selectTopicList = new ArrayList<>();
        labelAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_topic, selectTopicList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txt_name, item);
            }
        };
        rcySelectTopic.setLayoutManager(new FlowLayoutManager());
        rcySelectTopic.setNestedScrollingEnabled(false);
        FlowSpacesItemDecoration mDecoration = new FlowSpacesItemDecoration(0, 15, 15, 0);
        rcySelectTopic.setAdapter(labelAdapter);
        if (rcySelectTopic.getItemDecorationCount() == 0) {
            rcySelectTopic.addItemDecoration(mDecoration);
        }
    }

    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this::onLocationChanged);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void initListener() {
        // Fetched early so the token is usually ready when publish is tapped; publish requests it
        // again if it is still empty.
        getToken();

        uploadImgAdapter.setOnItemClickListener(new UploadImgOrVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                new ActionSheetDialog.Builder(context)
                        .setCancelable(false)
                        .addSheetItem(picTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String title) {
                                // Choosing a picker also sets the adapter's maximum to 1 for video
                                // or 9 for album, and this happens even when permission is still
                                // missing and the picker did not open.
                                switch (position) {
                                    case 0:
                                        //视频
                                        requestPermissionsMain(1024);
                                        uploadImgAdapter.setIndexSum(1);
                                        break;
                                    case 1:
                                        //相册(9限制9张)
                                        requestPermissionsMain(1023);
                                        uploadImgAdapter.setIndexSum(9);
                                        break;
                                }
                            }

                        }).show();
            }

            @Override
            public void onItemEditClick(int index) {
                new ActionSheetDialog.Builder(context)
                        .setCancelable(false)
                        .addSheetItem(titles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String title) {
                                // Preview picks the image gallery or the video player from the
                                // first item's type, since the list holds either images or a
                                // single video; index is the tapped cell.
                                switch (position) {
                                    case 0:
                                        //预览
                                        if (imgList.get(0).getMimeType() == PictureMimeType.ofImage()) {
                                            //图片
                                            PictureSelector.create(context)
                                                    .themeStyle(R.style.picture_QQ_style)
                                                    .openExternalPreview(index, imgList);
                                        } else if (imgList.get(0).getMimeType() == PictureMimeType.ofVideo()) {
                                            //视频
                                            PictureSelector.create(context)
                                                    .externalPictureVideo(imgList.get(0).getPath());
                                        }
                                        break;
                                    // Removes by the tapped index and then refreshes the whole
                                    // grid.
                                    case 1:
                                        //删除
                                        imgList.remove(index);
                                        uploadImgAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }

                        }).show();
            }
        });
        labelAdapter.addChildClickViewIds(R.id.img_delete);
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.img_delete) {
                    // Removal uses the adapter position, which matches selectTopicList because the
                    // adapter renders that list directly.
                    selectTopicList.remove(position);
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    private void requestPermissionsMain(int type) {
        // Both storage permissions and camera must all be held before either picker opens; if any
        // is missing they are requested under code 10102 and no picker opens in this call.
        String[] LOCATION_AND_CONTACTS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, LOCATION_AND_CONTACTS)) {
            // Have permission, do the thing!
            switch (type) {
                case 1023:
                    //相册(9限制9张)
                    PictureUtils.openAluamMoreNine(imgList, context, 1023);
                    break;
                case 1024:
                    //拍视频
                    PictureUtils.openAluamVideoOne(context, 1024);
                    break;
            }
        } else {
            // onPermissionsGranted below only logs, so after granting, the user has to tap add
            // again to reach the picker.
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, LOCATION_AND_CONTACTS);
        }
    }

    // Forward results to EasyPermissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions route the result to onPermissionsGranted or
        // onPermissionsDenied below.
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
        // When a permission was denied permanently the system prompt no longer appears, so the
        // user is sent toward the app settings screen instead.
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

        // Cancelled pickers return a non-OK result and change nothing; isExist is used only by the
        // topic branch.
        if (resultCode == RESULT_OK) {
            boolean isExist = false;
            switch (requestCode) {
                //选择话题
                case 1001:
                    String topicName = data.getStringExtra("topicName");
                    // Duplicate check: picking topic "A" twice keeps a single "A" in the list.
                    for (String item : selectTopicList) {
                        if (item.equals(topicName)) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        selectTopicList.add(topicName);
                    }
                    labelAdapter.notifyDataSetChanged();
                    break;
                //选择位置
                case 1002:
                    //选择的地址
                    PoiAddressDto addressDto = (PoiAddressDto) data.getSerializableExtra("selectAddress");
                    // Area name and snippet are concatenated with no separator, and the result
                    // overrides any address from the location fix.
                    topicAddress = addressDto.getAreaName() + addressDto.getSnippet();
                    txtAddress.setText(topicAddress);
                    break;
                // A new album selection replaces the whole media list rather than appending to it.
                case 1023:
                    //相册(9限制9张)
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
                // A video result also replaces the list, leaving the single video that preview and
                // publish detect from the first item's type.
                case 1024:
                    //拍视频
                    Timber.e("视频路径===" + PictureSelector.obtainMultipleResult(data).get(0).getPath());
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.ll_topic, R.id.btn_push, R.id.ll_address})
    public void onViewClicked(View view) {
        // The topic picker receives this empty bundle, while the address picker is started with
        // null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_topic:
                //选择话题
                startForResult(bundle, 1001, SelectTopicActivity.class);
                break;
            case R.id.ll_address:
                //选择地址
                startForResult(null, 1002, CustomAddressActivity.class);
                break;
            case R.id.btn_push:
                // Checks run in order: text, media, topics, then token, and the first failure
                // shows its message and stops.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showMessage("说说您的想法~");
                    return;
                }

                if (imgList.size() < 1) {
                    showMessage("请上传图片或视频");
                    return;
                }

                if (selectTopicList == null || selectTopicList.size() == 0) {
                    showMessage("请选择话题");
                    return;
                }

                // Reset first so repeated taps do not accumulate; topics are joined with a
                // trailing comma, so ["A","B"] becomes "A,B,".
                topicCategoryName = "";
                for (String item : selectTopicList) {
                    topicCategoryName += item + ",";
                }

                // Nothing can upload without a token, so a fresh fetch is started and the user is
                // asked to retry.
                if (TextUtils.isEmpty(qnToken)) {
                    getToken();
                    showMessage("图片上传失败, 请稍后重试");
                    return;
                }
                // Images are uploaded from their compressed paths starting at index 0; picNum and
                // uploadImgList are reset so a retry after a failure starts from scratch.
                if (imgList.get(0).getMimeType() == PictureMimeType.ofImage()) {
                    picNum = 0;
                    uploadImgList.clear();
                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), imgList.size(), qnToken);
                } else if (imgList.get(0).getMimeType() == PictureMimeType.ofVideo()) {
                    /**--------------------上传视频---------------------**/
                    showLoading();
                    // The video is sent from its original path in one call and posted with type
                    // "2".
                    tempVideo = imgList.get(0).getPath();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String currDate = sdf.format(new Date());
                    // The object key is a random UUID followed by a 14-digit timestamp, so two
                    // uploads in the same second still get different keys.
                    final String qnName = UUID.randomUUID().toString() + currDate;
                    uploadManager.put(tempVideo, qnName, qnToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    dismissLoading();
                                    if (info.isOK()) {
                                        // The public address is the domain from getToken with the
                                        // returned key appended.
                                        String url = qnUrl + key;
                                        PictureUtils.clearCache(context);
                                        saveInvitation(topicAddress, etContent.getText().toString(), topicCategoryName, url, "2");
                                    } else {
                                        Timber.e("视频上传===" + info.error);
                                        showMessage("上传失败，请稍后重试");
                                    }
                                }
                            }, null);
                }
                break;
        }
    }

    /**
     * With these settings, a 3 MiB file is over the 1 MiB threshold and is sent as six 512 KiB
     * chunks, while files up to 1 MiB go in a single request; all uploads use one fixed region.
     */
    private void uploadImageConfig() {
        //初始化七牛上传
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分块上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时（秒）
                .responseTimeout(60) // 服务器响应超时（秒）
                .zone(FixedZone.zone2)
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(configuration);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Timber.d("位置数据===" + JSON.toJSONString(location));
        // A null location or a non-zero error code clears the address, so the label shows an empty
        // address.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                topicAddress = location.getAddress();
            } else {
                topicAddress = "";
            }
        } else {
            topicAddress = "";
        }
        // The label is updated in every case, including the cleared one.
        txtAddress.setText(topicAddress);
    }

    private void getToken() {
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto result) {
                        // On success, both token and domain are replaced; on failure the previous
                        // values stay, which are empty on the first run and are caught by the
                        // publish check.
                        qnToken = result.getToken();
                        qnUrl = result.getDomain();
                    }

                    @Override
                    public void fail(int code, String msg) {

                    }
                });
    }

    /**
     * 保存
     *
     * @param address        地址
     * @param content        内容
     * @param topicName      话题名称
     * @param images         e1.jpg,e2.jpg
     * @param invitationType 类型：1：图片 2：视频
     */
    private void saveInvitation(String address, String content, String topicName, String images, String invitationType) {
        // Success closes the composer; failure shows the server's code and message and keeps the
        // screen open so the user can try again.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .saveInvitation(address, content, topicName, images, invitationType)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("发布成功~", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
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
     * Uploads one image on a new thread, and its completion handler calls this method again for
     * the next image, so images go strictly one after another in list order. all is the count
     * fixed at the start: with three images, picNum goes 0, 1, 2, and after the third upload it
     * reaches 3, the URLs are joined and the post is saved.
     */
    private void uploadQiNiuYunMostLast(String path, int all, String token) {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String currDate = sdf.format(new Date());
                    String qnname = UUID.randomUUID().toString() + currDate;
                    uploadManager.put(path, qnname, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // The loading indicator is dismissed after each file and shown again
                            // by the next call.
                            dismissLoading();
                            if (info.isOK()) {
                                // 资源存储地址
                                String url = qnUrl + key;
                                uploadImgList.add(url);
                                // picNum is a shared field, so it advances only from this handler
                                // and only after a successful upload.
                                picNum++;
                                if (picNum < all) {
                                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), all, token);
                                } else {
                                    PictureUtils.clearCache(context);
                                    picNum = 0;
                                    String images = "";
                                    for (String item : uploadImgList) {
                                        images += item + ",";
                                    }
                                    if (StringUtil.isEmpty(images)) {
                                        images = "";
                                    } else {
                                        // Strips the trailing comma, so "u1,u2," becomes "u1,u2".
                                        images = images.substring(0, images.length() - 1);
                                    }
                                    saveInvitation(topicAddress, etContent.getText().toString(), topicCategoryName, images, "1");
                                }
                            } else {
                                // A failed file stops the chain; URLs already uploaded stay in
                                // uploadImgList until the next publish clears them.
                                showMessage("图片上传失败, 请稍后重试");
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    // An exception thrown while starting the upload only hides the indicator and
                    // shows no message.
                    dismissLoading();
                }
            }
        }.start();
    }
}
