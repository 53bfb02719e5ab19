/*
 * Screen for reviewing one ordered item with a star rating, text, and up to nine images or one
 * video. onGetBundle reads the order ids, init builds the adapters and the Qiniu upload manager,
 * and initListener starts the token request and the item and hot-word request. Media goes through
 * a permission check and a picker, and onActivityResult fills imgList. On submit, the text is sent
 * directly, or after uploading each image in turn, or after uploading the video. The token,
 * domain, tokenFailed, picNum and uploadImgList are shared between these callbacks.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.torledor.OnTheWayUser.dto.ReleaseCommentDto;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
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

public class GoodsOrServiceOrderCommentActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.rcy_hot_word)
    RecyclerView rcyHotWord;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.rb_star)
    AndRatingBar rbStar;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * goodsAdapter only ever receives a one-element list built from the single item result.
     */
    private BaseQuickAdapter goodsAdapter;
    private BaseQuickAdapter hotWordAdapter;

    /**
     * The adapter is built around imgList itself, so every change to imgList must be followed by a
     * notifyDataSetChanged call.
     */
    private CommentUploadImgAdapter uploadImgAdapter;//适配器
    private List<LocalMedia> imgList;//已选图片/视频集合
    /**
     * Holds only the latest picker result, which is then copied into imgList.
     */
    private List<LocalMedia> selectList; //选择结果集合

    /**
     * Filled in upload order by the image chain and cleared at the start of each submit.
     */
    private List<String> uploadImgList;//上传完的图片七牛云链接集合
    private UploadManager uploadManager;
    /**
     * The array positions map to the switch cases in the two action-sheet listeners, so reordering
     * these entries changes what each option does.
     */
    private String[] titles;
    private String[] picTitles;

    /**
     * Both stay empty until getToken succeeds; uploads read whatever value is current when they
     * start.
     */
    private String qnUrl = ""; // 七牛 底层Url
    private String qnToken = "";// 七牛 token
    private String tempVideo;// 暂存的 Video 路径
    /**
     * Set when the token request fails, so a later successful item load does not replace the error
     * view with content.
     */
    private boolean tokenFailed = false;
    /**
     * Index into imgList of the image being uploaded; reset to 0 on submit and after the last
     * image.
     */
    private int picNum = 0; // 用于 上传 图片的时候的 索引值

    private FlowSpacesItemDecoration flowSpacesItemDecoration;
    private String orderId = "";
    private String orderGoodsId = "";

    /**
     * The loading view stays up until releaseComments or getToken reports a result.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        goodsAdapter = new BaseQuickAdapter<ReleaseCommentDto, BaseViewHolder>(R.layout.item_apply_after_sale_goods, new ArrayList<ReleaseCommentDto>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ReleaseCommentDto item) {

                Glide.with(context).load(item.getThumbnailPic())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_iv));
                helper.setText(R.id.txt_goodsName, item.getGoodsName());
                helper.setText(R.id.txt_specificationValue, item.getSpecificationValue());
                // The amount is formatted by ToolUtils.formatDecimal and prefixed with a currency
                // sign, and the quantity is prefixed with "x".
                helper.setText(R.id.txt_amount, "¥" + ToolUtils.formatDecimal(item.getAmount()));
                helper.setText(R.id.txt_goodsNum, "x" + item.getGoodsNum());
            }
        };
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);

        titles = new String[]{"预览", "删除"};
        picTitles = new String[]{"拍照", "视频", "相册"};

        // Must run before any upload, because both upload paths use uploadManager.
        uploadImageConfig();

        uploadImgList = new ArrayList<>();
        imgList = new ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // The adapter shares imgList and is given 9 as its item limit; onItemAddClick later
        // changes the limit with setIndexSum.
        uploadImgAdapter = new CommentUploadImgAdapter(context, imgList, 9);
        rcyImg.setLayoutManager(manager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 20, true);

        // Item decorations accumulate, so adding this one a second time would double the grid
        // spacing.
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(decoration);
        }

        flowSpacesItemDecoration = new FlowSpacesItemDecoration(15, 20, 15, 20);

        hotWordAdapter = new BaseQuickAdapter<ReleaseCommentDto.HotWordsResultBean, BaseViewHolder>(R.layout.item_comment_hot_word, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ReleaseCommentDto.HotWordsResultBean item) {
                helper.setText(R.id.txt_name, item.getWordsName());
            }
        };
        rcyHotWord.setLayoutManager(new FlowLayoutManager());
        rcyHotWord.setAdapter(hotWordAdapter);
        if (rcyHotWord.getItemDecorationCount() == 0) {
            rcyHotWord.addItemDecoration(flowSpacesItemDecoration);
        }
    }

    @Override
    protected void initListener() {

        // The token and domain keep their initial values until this request succeeds. A failed
        // fetch shows the error view.
        getToken();

        // Runs alongside getToken, and the two responses may arrive in either order; tokenFailed
        // covers the case where the token fails first.
        releaseComments(orderGoodsId);

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getToken clears tokenFailed, so a retry whose requests both succeed ends on the
                // content view.
                msvStatusView.showLoading();
                getToken();
                releaseComments(orderGoodsId);
            }
        });
        uploadImgAdapter.setOnItemClickListener(new CommentUploadImgAdapter.OnItemClickListener() {

            @Override
            public void onItemAddClick() {
                new ActionSheetDialog.Builder(context)
                        .setCancelable(false)
                        .addSheetItem(picTitles).setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which, String title) {
                                // which follows picTitles: 0 is the camera (1022), 1 is video
                                // (1024) and 2 is the album (1023). The limit is set to 1 for
                                // video and 9 otherwise, whether or not the permission is granted.
                                switch (which) {
                                    case 0:
                                        requestPermissionsMain(1022);
                                        uploadImgAdapter.setIndexSum(9);
                                        break;
                                    case 1:
                                        requestPermissionsMain(1024);
                                        uploadImgAdapter.setIndexSum(1);
                                        break;
                                    case 2:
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
                        .addSheetItem(titles).setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which, String title) {
                                // which follows titles: 0 previews and 1 deletes. The preview type
                                // comes from the first item's mime type, not from the tapped item.
                                switch (which) {
                                    case 0:
                                        if (imgList.get(0).getMimeType() == PictureMimeType.ofImage()) {
                                            PictureSelector.create(context).themeStyle(R.style.picture_QQ_style).openExternalPreview(index, imgList);
                                        } else if (imgList.get(0).getMimeType() == PictureMimeType.ofVideo()) {
                                            PictureSelector.create(context).externalPictureVideo(imgList.get(0).getPath());
                                        }
                                        break;
                                    case 1:
                                        // Removes by position and redraws the whole grid.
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
                ReleaseCommentDto.HotWordsResultBean item = (ReleaseCommentDto.HotWordsResultBean) adapter.getItem(position);
                // Appends the word with no separator: text "Good" plus word "Fast" gives
                // "GoodFast".
                etContent.setText(etContent.getText().toString() + item.getWordsName());
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields "", which is then sent as is to the item request and the submit
        // request.
        orderId = bundle.getString("orderId","");
        orderGoodsId = bundle.getString("orderGoodsId","");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_goods_or_service_order_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through the generated ViewBinder, which fills the @Bind fields and attaches
        // the debounced button listener.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Resetting here makes a new submit after a failed upload start again from the
                // first image with an empty URL list.
                picNum = 0;
                uploadImgList.clear();
                // Blank text stops submission before any upload starts.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showMessage("说一下你的评价吧");
                } else {
                    // 判断是否没有图片和视频
                    if (imgList.size()<1){
                        // 上传内容
                        saveReleaseComments(etContent.getText().toString(),orderId,"","",orderGoodsId,""+(int)rbStar.getRating());
                    }else if(imgList.get(0).getMimeType() == PictureMimeType.ofImage()){
                        // 上传图片在最后调用
                        uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), imgList.size(), qnToken);
                    }else if(imgList.get(0).getMimeType() == PictureMimeType.ofVideo()){
                        showLoading();
                        tempVideo = imgList.get(0).getPath();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        // The key is a random UUID followed by a 14-digit yyyyMMddHHmmss
                        // timestamp, so each upload gets a distinct object name.
                        String key = UUID.randomUUID().toString() + sdf.format(new Date());
                        uploadManager.put(tempVideo, key, qnToken, new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                //res包含hash、key等信息，具体字段取决于上传策略的设置
                                dismissLoading();
                                if (info.isOK()) {
                                    // The public URL is the domain from getToken joined directly
                                    // to the key, with no separator added.
                                    String imgPath = qnUrl + key;
                                    PictureUtils.clearCache(context);
                                    // Type "2" marks a video submission; the image path holds the
                                    // single video URL.
                                    saveReleaseComments(etContent.getText().toString(), orderId,imgPath,"2",orderGoodsId,"" + (int) rbStar.getRating());
                                } else {
                                    Timber.e("视频上传===" + info.error);
                                    showMessage("上传失败，请稍后重试");
                                }
                            }
                        }, null);
                    }
                }
                break;
        }
    }


    /**
     * 上传七牛云的配置
     */
    private void uploadImageConfig() {
        // Files larger than the 1 MiB threshold are uploaded in 512 KiB chunks. Connections time
        // out after 10 seconds and responses after 60.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone2)      // 设置七牛七牛空间 。
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }


    /**
     * 权限申请
     */
    private void requestPermissionsMain(int reuqstCode) {

        // 读写外存和相机权限
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        // The picker opens only if all three permissions are already held. Otherwise the request
        // uses code 10102, and because onPermissionsGranted only logs, the user has to choose the
        // option again after granting.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 打开相机、相册或视频选择
            switch (reuqstCode) {
                case 1022: //如果是要打开照相机
                    // The request codes passed here (909, 188, 1024) must match the cases in
                    // onActivityResult, or the result is ignored.
                    PictureUtils.openCamera(context, 909);
                    break;
                case 1023:
                    PictureUtils.openAluamMoreNine(imgList, context, 188);
                    break;
                case 1024:
                    PictureUtils.openAluamVideoOne(context, 1024);
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied on
        // this activity.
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
        // 权限被永久禁止时，弹出提示框引导去设置中开启
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build().show();
        }
    }

    /**
     * 拍照、相册、视频选择结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave imgList unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // 拍照结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Camera shots are appended to the current list, while the album and video
                    // cases replace it.
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
                case 188:
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
                case 1024:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Reads the result once for logging; the same data is read again below to fill
                    // the list.
                    Timber.e("视频路径===" + result.get(0).getPath());
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * 上传多张图片，且在最后执行
     *
     * @param tempImage 图片
     * @param picSize   图片数量
     */
    private void uploadQiNiuYunMostLast(String tempImage, int picSize, String token) {
        // Each call in the chain shows the loading view, and its completion handler dismisses it.
        showLoading();
        // The put call is started from a new background thread rather than the UI thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // Same key scheme as the video upload: a UUID followed by a timestamp.
                    String key = UUID.randomUUID().toString() + sdf.format(new Date());
                    uploadManager.put(tempImage, key, token, new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            dismissLoading();
                            if (info.isOK()) {
                                String imgPath = qnUrl + key;
                                uploadImgList.add(imgPath);
                                // Uploads run strictly one after another, so uploadImgList keeps
                                // imgList's order. With 3 images the method calls itself for
                                // indexes 1 and 2, then submits.
                                picNum++;
                                // picSize is fixed when the chain starts, so it must equal
                                // imgList's size at that moment.
                                if (picNum < picSize) {
                                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), picSize, token);
                                } else {
                                    PictureUtils.clearCache(context);
                                    picNum = 0;
                                    String imgs = "";
                                    for (String img : uploadImgList) {
                                        // Joins the URLs with commas and trims the trailing one:
                                        // a, b and c become "a,b,c".
                                        imgs += img + ",";
                                    }
                                    if (!TextUtils.isEmpty(imgs)) {
                                        imgs = imgs.substring(0, imgs.length() - 1);
                                    }

                                    // 上传内容
                                    saveReleaseComments(etContent.getText().toString(), orderId,imgs,"1",orderGoodsId,"" + (int) rbStar.getRating());
                                }

                            } else {
                                // A failed upload stops the chain without submitting; the next
                                // submit restarts it from index 0.
                                showMessage("图片上传失败, 请稍后重试");
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    // If put throws, the loading view is removed and nothing is submitted or
                    // shown.
                    dismissLoading();
                }
            }
        };
        thread.start();
    }

    /**
     * 获取七牛云的Token
     */
    private void getToken(){
        // Cleared before each request, so a retry can lift an earlier failure.
        tokenFailed = false;
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto result) {
                        // Later uploads read these two fields, so they need this success to have
                        // arrived first.
                        qnToken = result.getToken();
                        qnUrl = result.getDomain();
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        tokenFailed = true;
                        // Any token failure shows the error view, even if the item request has
                        // already succeeded.
                        msvStatusView.showError();
                        showMessage(errorCode,errorMsg);
                    }
                });
    }


    private void releaseComments(String id){
        Http.http.createApi(MineApi.class)
                .releaseComments(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ReleaseCommentDto>() {
                    @Override
                    public void success(ReleaseCommentDto result) {
                        // If the token request has already failed, the error view stays in place
                        // even though the item loaded.
                        if (!tokenFailed) {
                            msvStatusView.showContent();
                        }
                        // The single item is wrapped in a list so the goods list shows exactly one
                        // row.
                        List<ReleaseCommentDto> goodsList = new ArrayList<>();
                        goodsList.add(result);
                        goodsAdapter.setNewInstance(goodsList);
                        // The hot-word list comes straight from the same response.
                        hotWordAdapter.setNewInstance(result.getHotWordsResult());
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        msvStatusView.showError();
                        showMessage(errorCode,errorMsg);
                    }
                });
    }


    /**
     * All values are sent as strings. The images are a comma-joined list, and the type is "1", "2"
     * or empty.
     */
    private void saveReleaseComments(String content, String orderId, String imgPath, String type, String orderGoodsId, String total) {
        showLoading();
        Http.http.createApi(MineApi.class)
                .saveReleaseComments(content, orderId, imgPath, type, orderGoodsId, total)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // On success a confirmation message with an icon is shown and the screen
                        // closes.
                        showMessage("评价成功", R.drawable.pop_icon_ok,R.drawable.bg_shade_black_60,Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        // On failure the screen stays open with all input kept, so the user can
                        // submit again.
                        dismissLoading();
                        showMessage(errorCode,errorMsg);
                    }
                });
    }
}
