/*
 * Screen where a user rates and reviews a finished car-wash or roadside-rescue order. On start it
 * fetches an upload token and the order's worker details and hot words. The user then picks photos
 * or one video and writes text, with hot words appended on tap. Confirm uploads the chosen media
 * one file at a time to Qiniu cloud storage and then posts the comment with the resulting URLs.
 * The picNum counter and uploadImgList are shared between onViewClicked and the recursive upload
 * callback, so each submission must reset them first.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.CommentUploadImgAdapter;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.dto.WashCarOrRoadReleaseCommentDto;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import per.wsj.library.AndRatingBar;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * 洗车、道路救援订单评价
 **/
public class RoadOrWashOrderCommentActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.txt_nickName)
    TextView txtNickName;
    @Bind(R.id.txt_jobNum)
    TextView txtJobNum;
    @Bind(R.id.txt_type)
    TextView txtType;
    @Bind(R.id.txt_realAmount)
    TextView txtRealAmount;
    @Bind(R.id.rb_star)
    AndRatingBar rbStar;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rcy_hot_word)
    RecyclerView rcyHotWord;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Action-sheet labels. The click handlers switch on position, so the array order decides which
     * action each row triggers.
     */
    private String[] titles, picTitles;
    /**
     * Currently chosen media. Every change is followed by notifyDataSetChanged on
     * uploadImgAdapter, which was built from this list.
     */
    private List<LocalMedia> imgList;
    private List<LocalMedia> selectList;
    private CommentUploadImgAdapter uploadImgAdapter;
    /**
     * Uploaded file URLs, in the order the images were uploaded; joined into the photo parameter
     * once all are done.
     */
    private List<String> uploadImgList;
    private UploadManager uploadManager;
    private FlowSpacesItemDecoration flowSpacesItemDecoration;
    private BaseQuickAdapter hotWordAdapter;

    /**
     * Both are empty until getToken succeeds. qnUrl is the domain prefix that is put before each
     * uploaded key.
     */
    private String qnToken="", qnUrl = "";
    /**
     * Index into imgList of the image currently being uploaded; also serves as the count of
     * finished uploads.
     */
    private int picNum = 0;
    private String tempVideo;

    /**
     * Read from the launch bundle and passed unchanged to both order requests; they default to
     * empty when missing.
     */
    private String orderId="", type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs RoadOrWashOrderCommentActivity$$ViewBinder.bind, which fills the @Bind fields and
        // wires btn_ok to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_road_or_wash_order_comment;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getString("orderId", "");
        type = bundle.getString("type", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until the order-detail request calls showContent or showError.
        msvStatusView.showLoading();
        titles = new String[]{"预览", "删除"};
        picTitles = new String[]{"拍照", "视频", "相册"};

        uploadImageConfig();

        //放图片集合
        uploadImgList = new ArrayList<String>();
        imgList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        uploadImgAdapter = new CommentUploadImgAdapter(context, imgList, 9);
        rcyImg.setLayoutManager(gridLayoutManager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);
        // Span count 3 matches the three-column grid. The count check below keeps a repeated init
        // from stacking extra spacing.
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(3, 20, true);
        if (rcyImg.getItemDecorationCount() == 0){
            rcyImg.addItemDecoration(spacingItemDecoration);
        }


        flowSpacesItemDecoration = new FlowSpacesItemDecoration(15, 20, 15, 20) ;
        // Starts with an empty list; washCarOrRoadRescueReleaseComments later replaces it with the
        // server's hot words.
        hotWordAdapter = new BaseQuickAdapter<WashCarOrRoadReleaseCommentDto.HotWordsResultBean, BaseViewHolder>(
                R.layout.item_comment_hot_word, new ArrayList<WashCarOrRoadReleaseCommentDto.HotWordsResultBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, WashCarOrRoadReleaseCommentDto.HotWordsResultBean item) {
                helper.setText(R.id.txt_name, item.getWordsName());
            }
        };
        rcyHotWord.setLayoutManager(new FlowLayoutManager());
        rcyHotWord.setAdapter(hotWordAdapter);
        if (rcyHotWord.getItemDecorationCount() == 0){
            rcyHotWord.addItemDecoration(flowSpacesItemDecoration);
        }

    }

    @Override
    protected void initListener() {
        // Both requests run in parallel with no ordering. The error-retry click below repeats the
        // same pair.
        getToken();
        washCarOrRoadRescueReleaseComments(orderId, type);

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                getToken();
                washCarOrRoadRescueReleaseComments(orderId, type);
            }
        });

        uploadImgAdapter.setOnItemClickListener(new CommentUploadImgAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                new ActionSheetDialog.Builder(context)
                        .setCancelable(false)
                        .addSheetItem(picTitles).setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        // Positions follow picTitles: 0 camera, 1 video, 2 album. The video path
                        // sets the adapter's index sum to 1, the other two set it to 9.
                        switch (position){
                            case 0://拍照
                                requestPermissionsMain(1022);
                                uploadImgAdapter.setIndexSum(9);
                                break;
                            case 1://视频
                                requestPermissionsMain(1024);
                                uploadImgAdapter.setIndexSum(1);
                                break;
                            case 2://相册
                                requestPermissionsMain(1023);
                                uploadImgAdapter.setIndexSum(9);
                                break;
                        }
                    }
                }).show();
            }

            @Override
            public void onItemEditClick(final int index) {
                new ActionSheetDialog.Builder(context)
                        .setCancelable(false)
                        .addSheetItem(titles).setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        // Positions follow titles: 0 preview, 1 delete.
                        switch (position){
                            case 0://预览
                                // The first item's mime type decides the preview mode. Images open
                                // the external preview at the tapped index; a video plays the
                                // first item's path.
                                if (imgList.get(0).getMimeType() == PictureMimeType.ofImage()){
                                    PictureSelector.create(context)
                                            .themeStyle(R.style.picture_QQ_style)
                                            .openExternalPreview(index,  imgList);
                                }else if (imgList.get(0).getMimeType() == PictureMimeType.ofVideo()){
                                    PictureSelector.create(context).externalPictureVideo(imgList.get(0).getPath());

                                }
                                break;
                            case 1://删除
                                imgList.remove(index);
                                uploadImgAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }).show();
            }
        });

        hotWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WashCarOrRoadReleaseCommentDto.HotWordsResultBean item = (WashCarOrRoadReleaseCommentDto.HotWordsResultBean) adapter.getItem(position);
                // Appends the word with no separator, so tapping "A" and then "B" on empty text
                // gives "AB".
                etContent.setText(etContent.getText().toString() + item.getWordsName());
            }
        });

    }

    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_ok://确定
                picNum = 0;
                uploadImgList.clear();
                // Empty text stops here with a prompt, before any upload starts.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showMessage("说一下你的评价吧");
                    return;
                }
                if (imgList.size() < 1) {
                    // No media means an empty photo and isVideo. The star value is the rating
                    // truncated to an int, so 4.5 becomes "4".
                    saveWashCarReleaseComments(etContent.getText().toString(), orderId, type, "", "", "" + (int) rbStar.getRating());
                } else if (imgList.get(0).getMimeType() == PictureMimeType.ofImage()) {
                    // Starts the upload chain at index 0; the callback walks the rest of imgList
                    // until imgList.size() files are done.
                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), imgList.size(), qnToken);
                } else if (imgList.get(0).getMimeType() == PictureMimeType.ofVideo()) {
                    showLoading();
                    tempVideo = imgList.get(0).getPath();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The key is a random UUID followed by a yyyyMMddHHmmss timestamp, so two
                    // uploads in the same second still get different keys.
                    String keyName = java.util.UUID.randomUUID().toString() + formatter.format(new Date());
                    uploadManager.put(tempVideo, keyName, qnToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            dismissLoading();
                            if (info.isOK()) {
                                String uploadVideoUrl = qnUrl + key;
                                PictureUtils.clearCache(context);
                                // isVideo "2" marks a video, and photo carries the single video
                                // URL.
                                saveWashCarReleaseComments(etContent.getText().toString(), orderId, type, uploadVideoUrl, "2", "" + (int) rbStar.getRating());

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
     * Called once from init, so every upload on this screen shares the single manager built here.
     */
    private void uploadImageConfig(){
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分块上传时，每块的大小
                .putThreshhold(1024 * 1024) // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，秒
                .responseTimeout(60) // 服务器响应超时，秒
                .zone(FixedZone.zone2) // 设置上传区域
                .build();
// 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * mediaType is this screen's own code for the source. Each source opens the picker with the
     * result code that onActivityResult handles: 909 for camera, 188 for album, 1024 for video.
     */
    private void requestPermissionsMain(int mediaType){
        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // All three permissions are required even for the album. When any is missing, nothing
        // opens on this tap.
        if (EasyPermissions.hasPermissions(this, permissions)){
            switch (mediaType){
                case 1022://拍照
                    PictureUtils.openCamera(context, 909);
                    break;
                case 1023://相册
                    PictureUtils.openAluamMoreNine(imgList, context, 188);
                    break;
                case 1024://视频
                    PictureUtils.openAluamVideoOne(context, 1024);
                    break;
            }

        }else {
            // The answer comes back through onRequestPermissionsResult with code 10102.
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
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
        context.showMessage("权限获取失败，无法使用此功能~");

        // When the user has chosen not to be asked again, the system dialog no longer shows, so
        // this dialog sends them to the app settings instead.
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
        // Cancelled or failed picks leave imgList unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {


                case 188://相册

                    // Album results replace the whole selection, so items picked earlier are not
                    // duplicated.
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();

                    break;

                case 909://拍照

                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Camera results are appended, so each photo taken adds to the images already
                    // chosen.
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();

                    break;

                case 1024:
                    Timber.e("视频路径===" + PictureSelector.obtainMultipleResult(data).get(0).getPath());
                    // A new video replaces everything, keeping at most the one item the video
                    // picker returns.
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;

            }


        }
    }

    /**
     * Uploads one image and, from its completion handler, starts the next until number uploads
     * have succeeded. It then joins the URLs and posts the comment. Loading is shown again for
     * each file and dismissed in each callback. A failed file stops the chain without posting
     * anything.
     */
    private void uploadQiNiuYunMostLast(final String tempImage, final int number, final String token){
        showLoading();
        new Thread() {
            public void run() {
                super.run();
                try {

                    // 设置图片名字
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    String keyName = java.util.UUID.randomUUID().toString() + formatter.format(new Date());


                    uploadManager.put(tempImage, keyName, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            dismissLoading();
                            if (info.isOK()) {
                                String uploadUrl = qnUrl + key;
                                uploadImgList.add(uploadUrl);

                                // With number 3, picNum goes 1 and 2, each starting another
                                // upload, then reaches 3 and falls to the final branch.
                                picNum += 1;
                                if (picNum < number) {
                                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), number, token);
                                } else {//上传完了
                                    PictureUtils.clearCache(context);
                                    picNum = 0;
                                    // URLs a, b, c become "a,b,c,"; the substring then drops the
                                    // trailing comma to give "a,b,c".
                                    String pics = "";
                                    for (String temp : uploadImgList
                                    ) {
                                        pics += temp + ",";
                                    }

                                    if (!TextUtils.isEmpty(pics)){
                                        pics = pics.substring(0, pics.length()-1);
                                    }
                                    // isVideo "1" marks photos.
                                    saveWashCarReleaseComments(etContent.getText().toString(), orderId, type, pics, "1", "" + (int) rbStar.getRating());
                                }

                            } else {
                                //如果第一个文件失败了，就不用再传后面的了
                                showMessage("图片上传失败, 请稍后重试");

                            }

                        }
                    }, null);

                } catch (Exception e) {
                    // An exception thrown while starting the upload only hides the loading
                    // indicator; no message is shown.
                    dismissLoading();
                }
            }
        }.start();
    }

    // 获取七牛云Token
    private void getToken() {
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.<QiNiuDto>applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto result) {
                        qnToken = result.getToken();
                        qnUrl = result.getDomain();
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        msvStatusView.showError();
                        showMessage(errorCode, message);
                    }
                });
    }


    //我的订单---评价列表页面
    private void washCarOrRoadRescueReleaseComments(String orderId, String type){
        Http.http.createApi(MineApi.class)
                .washCarOrRoadRescueReleaseComments(orderId, type)
                .compose(context.<WashCarOrRoadReleaseCommentDto>applySchedulers())
                .subscribe(new RequestCallBack<WashCarOrRoadReleaseCommentDto>() {
                    @Override
                    public void success(WashCarOrRoadReleaseCommentDto result) {
                        msvStatusView.showContent();
                        Glide.with(context).load(result.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgAvatar);
                        txtNickName.setText(result.getNickName());
                        txtJobNum.setText("工号：" + result.getJobNum());
                        // Type "1" shows the car-wash label; any other value shows the
                        // roadside-rescue label.
                        txtType.setText("服务：" + ((result.getType().equals("1")) ? "上门洗车" : "道路救援"));
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(result.getRealAmount()));
                        hotWordAdapter.setNewInstance(result.getHotWordsResult());
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        msvStatusView.showError();
                        showMessage(errorCode, message);
                    }
                });
    }


    //上门洗车评价
    private void saveWashCarReleaseComments(String content, String orderId, String type, String photo, String isVideo, String star){
        showLoading();
        Http.http.createApi(MineApi.class)
                .saveWashCarReleaseComments(content, orderId, type, photo, isVideo, star)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("评价成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        RoadOrWashOrderCommentActivity.this.finish();
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoading();
                        showMessage(errorCode, message);
                    }
                });

    }
}
