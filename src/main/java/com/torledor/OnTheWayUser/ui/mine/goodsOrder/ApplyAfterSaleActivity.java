/*
 * Screen where a user files an after-sale request for one ordered item. It loads the item's
 * details from the order-goods ID passed in, then lets the user pick a refund type, a
 * goods-received status and a reason, attach up to nine photos, and submit. Photos are uploaded
 * one at a time to Qiniu cloud storage using a token fetched at start, and each successful upload
 * starts the next through the shared picNum counter. Only after the last photo does saveApplyAfter
 * send the joined URLs. The chosen type, status and reason live in fields that the sheets and
 * result callbacks fill and that the submit handler checks.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.UploadImgAdapter;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.ApplyAfterDto;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.ApplyAfterSuccessEvent;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * @desc: 申请售后
 */
public class ApplyAfterSaleActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    protected int getViewId() {
        return R.layout.activity_apply_after_sale;
    }

    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.img_right_1)
    ImageView imgRight1;
    @Bind(R.id.rl_after_sale_type)
    RelativeLayout rlAfterSaleType;
    @Bind(R.id.img_right_2)
    ImageView imgRight2;
    @Bind(R.id.rl_goods_status)
    RelativeLayout rlGoodsStatus;
    @Bind(R.id.img_right_3)
    ImageView imgRight3;
    @Bind(R.id.rl_after_sale_reason)
    RelativeLayout rlAfterSaleReason;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.txt_after_sale_type)
    TextView txtAfterSaleType;
    @Bind(R.id.txt_goods_status)
    TextView txtGoodsStatus;
    @Bind(R.id.txt_after_case)
    TextView txtAfterCase;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Built once in uploadImageConfig and reused for every photo in a submission.
     */
    private UploadManager uploadManager;
    /**
     * qnUrl and qnToken come from getToken and stay empty until it succeeds. qnUrl is prefixed to
     * each uploaded key to form its public URL. An empty qnToken makes submit refetch the token
     * instead of uploading.
     */
    private String qnUrl = "";
    private String qnToken = "";
    /**
     * Index of the photo currently uploading. It also counts the photos already uploaded, because
     * it advances only on success.
     */
    private int picNum = 0;

    /**
     * imgList backs the photo grid and is what gets uploaded. selectList holds the latest picker
     * result before it is merged into imgList.
     */
    private List<LocalMedia> selectList, imgList;
    private String[] picTitles, typeTitles, statusTitles;     // 选择图片/选择售后类型/货物状态
    /**
     * Public URLs of the photos uploaded in the current submission, in imgList order. The list is
     * cleared each time submit is pressed.
     */
    private List<String> uploadImgList;

    private UploadImgAdapter uploadImgAdapter;
    private BaseQuickAdapter goodsAdapter;

    private String orderGoodsId = "";
    private String goodsStatus = ""; // 货物状态[1已收到货 2未收到货]
    private String type = ""; //[1仅退款 2退货退款]
    /**
     * Null until a reason comes back from the reason screen. It is reset whenever the goods status
     * changes, because the list of reasons depends on that status.
     */
    private ApplyAfterDto.AfterCauseResultBean causeResultBean = null;
    private ApplyAfterDto applyAfterDto = new ApplyAfterDto();

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Falls back to an empty string when the caller passes no ID, and that value is sent to
        // applyAfter unchanged.
        orderGoodsId = bundle.getString("orderGoodsId", "");//订单商品ID
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view stays up until applyAfter reports success or failure.
        msvStatusView.showLoading();
        // Single-row list showing the item under request; applyAfter replaces its data with a
        // one-element list.
        goodsAdapter = new BaseQuickAdapter<ApplyAfterDto, BaseViewHolder>(R.layout.item_apply_after_sale_goods, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, ApplyAfterDto ccd) {
                Glide.with(context)
                        .load(ccd.getThumbnailPic())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) holder.getView(R.id.img_iv));
                holder.setText(R.id.txt_goodsName, ccd.getGoodsName());
                holder.setText(R.id.txt_amount, "¥" + ToolUtils.formatDecimal(ccd.getAmount()));
                holder.setText(R.id.txt_goodsNum, "x" + ccd.getGoodsNum());
            }
        };
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);

        picTitles = new String[]{"拍照", "从相册选择"};
        // 图片配置
        uploadImageConfig();
        uploadImgList = new ArrayList<>();
        imgList = new ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        uploadImgAdapter = new UploadImgAdapter(context, imgList);
        rcyImg.setLayoutManager(manager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 20, true);
        // Guards against adding a second spacing decoration if init runs again on the same
        // RecyclerView, which would double the gaps between photos.
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(decoration);
        }

        // The click handler turns sheet positions into codes. For type, position 0 becomes "1" and
        // position 1 becomes "2". For status, position 0 (not received) becomes "2" and position 1
        // (received) becomes "1".
        typeTitles = new String[]{"仅退款", "退货退款"};
        statusTitles = new String[]{"未收到货", "已收到货"};
    }

    @Override
    protected void initListener() {
        // The token and the item details are requested side by side, and neither waits for the
        // other. The token is only needed once the user submits with photos.
        getToken();
        applyAfter(orderGoodsId);

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats both requests: the error view stands for a failed detail load, and
                // a token that failed earlier is fetched again at the same time.
                msvStatusView.showLoading();
                getToken();
                applyAfter(orderGoodsId);
            }
        });

        uploadImgAdapter.setOnItemClickListener(new UploadImgAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                // The nine-photo cap is checked only here, before the source sheet opens. The
                // album picker is also given nine as its maximum.
                if (imgList.size() < 9) {
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(picTitles).setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String itemTitle) {
                            switch (position) {
                                case 0:   //拍照
                                    // These codes only choose which picker to open after the
                                    // permission check; they are not activity request codes.
                                    requestPermissionsMain(1022);
                                    break;
                                case 1: // 从相册选择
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
            public void onItemDelClick(List<LocalMedia> imgList) {
                // The adapter hands back the list after a deletion, and the field is pointed at it
                // so that submit uploads what the grid shows.
                ApplyAfterSaleActivity.this.imgList = imgList;
                uploadImgAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 图片配置
     */
    private void uploadImageConfig() {
        // Files larger than the 1 MB put threshold are sent in 512 KB chunks. Connections time out
        // after 10 seconds and responses after 60.
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(FixedZone.zone2)
                .build();
        uploadManager = new UploadManager(configuration);
    }

    /**
     * 动态权限
     */
    private void requestPermissionsMain(int pickType) {
        // All three permissions are requested together even though each path needs only some of
        // them, so denying any one blocks both the camera and the album.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // 是否拥有权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            switch (pickType) {
                case 1022: // 拍照
                    // 909 and 188 are the request codes that onActivityResult matches to tell
                    // camera results from album results.
                    PictureUtils.openCamera(context, 909);
                    break;
                case 1023: // 从相册选择
                    PictureUtils.openAluamMoreIndex(imgList, context, 188, 9);
                    break;
            }

        } else {    // 没有权限，去申请
            // When permissions are missing, no picker opens. Granting them later only logs in
            // onPermissionsGranted, so the user has to tap the add tile again.
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        Timber.e("权限获取成功" + requestCode);

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        // The user is sent toward system settings only when a permission was denied with "don't
        // ask again", because the system prompt will not appear again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a backed-out reason screen leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:   // 选择图片回调
                    // The album picker was opened with imgList as its preselection, so its result
                    // is the complete new set. It replaces the list instead of adding to it.
                    imgList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
                case 909: // 拍照回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // A camera shot is appended to the existing photos.
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
                case 1001: // 选择售后原因回调
                    // The reason screen returns the chosen reason as a serializable extra, and its
                    // ID is what submit sends.
                    causeResultBean = (ApplyAfterDto.AfterCauseResultBean) data.getSerializableExtra("causeResultBean");
                    txtAfterCase.setText(causeResultBean.getCause());
                    break;
            }
        }
    }


    @OnClick({R.id.rl_after_sale_type, R.id.rl_goods_status, R.id.rl_after_sale_reason, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The bundle is only filled for the reason screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_after_sale_type: // 售后类型
                new ActionSheetDialog.Builder(this)
                        .setCancelable(false)
                        .addSheetItem(typeTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String itemTitle) {
                                switch (position) {
                                    case 0:   //仅退款
                                        txtAfterSaleType.setText("仅退款");
                                        type = "1"; //[1仅退款 2退货退款]
                                        break;
                                    case 1: // 退货退款
                                        txtAfterSaleType.setText("退货退款");
                                        type = "2"; //[1仅退款 2退货退款]
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.rl_goods_status: // 货物状态
                new ActionSheetDialog.Builder(this)
                        .setCancelable(false)
                        .addSheetItem(statusTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String itemTitle) {
                                switch (position) {
                                    case 0: // 未收到货
                                        txtGoodsStatus.setText("未收到货");
                                        goodsStatus = "2"; // 货物状态[1已收到货 2未收到货]
                                        // 重新选择申请原因
                                        causeResultBean = null;
                                        txtAfterCase.setText("");
                                        break;
                                    case 1: // 已收到货
                                        txtGoodsStatus.setText("已收到货");
                                        goodsStatus = "1"; // 货物状态[1已收到货 2未收到货]
                                        // 重新选择申请原因
                                        causeResultBean = null;
                                        txtAfterCase.setText("");
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.rl_after_sale_reason: // 售后原因
                if (TextUtils.isEmpty(goodsStatus)) {
                    showMessage("请先选择货物状态！");
                    return;
                }
                // The reason screen takes the inverse code. Goods status "1" (received) sends "2",
                // and "2" (not received) sends "1".
                bundle.putString("status", goodsStatus.equals("1") ? "2" : "1");
                startForResult(bundle, 1001, SelectReasonActivity.class);
                break;
            case R.id.btn_submit:   //提交申请
                // 选择图片上传
                picNum = 0;
                uploadImgList.clear(); // 清空图片上传集合
                if (TextUtils.isEmpty(type)) {
                    showMessage("请选择售后类型");
                    return;
                }
                if (TextUtils.isEmpty(goodsStatus)) {
                    showMessage("请选择货物状态");
                    return;
                }
                if (causeResultBean == null) {
                    showMessage("请选择退款原因");
                    return;
                }
                // Without photos the request goes out directly with empty URLs and an empty flag.
                // The flag is "1" only when URLs are attached.
                if (imgList.size() < 1) { // 未选择图片提交数据上传
                    saveApplyAfter(causeResultBean.getId(), goodsStatus, "", "", orderGoodsId, type);
                } else if (TextUtils.isEmpty(qnToken)) {
                    getToken();
                    showMessage("图片上传失败, 请稍后重试");
                } else {
                    // Starts the chain at photo 0; each completed upload starts the next one until
                    // picSize is reached.
                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), imgList.size(), qnToken);
                }
                break;
        }
    }

    // 图片循环上传
    private void uploadQiNiuYunMostLast(String tempImage, int picSize, String token) {
        // The loading indicator is dismissed at each completion and shown again by the next call,
        // so it stays up across the whole chain.
        showLoading();
        new Thread() {
            public void run() {
                super.run();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // A random UUID followed by a yyyyMMddHHmmss timestamp gives each photo its
                    // own storage key.
                    final String imageName = UUID.randomUUID().toString() + sdf.format(new Date());

                    uploadManager.put(tempImage, imageName, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    dismissLoading();
                                    if (info.isOK()) {
                                        // The public URL is the token's domain followed by the
                                        // key.
                                        String fileUrl = qnUrl + imageName;
                                        uploadImgList.add(fileUrl);
                                        picNum++;
                                        // With three photos, picNum goes 0, 1, 2, 3 across the
                                        // successes. After the third success picNum is 3, which is
                                        // not less than 3, so the chain stops and submits.
                                        if (picNum < picSize) {
                                            uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), picSize, token);
                                        } else {
                                            PictureUtils.clearCache(context);
                                            picNum = 0;

                                            String imageUrls = ""; //只接受一个字符串，用逗号分开
                                            // 拼接图片
                                            Iterator iterator = uploadImgList.iterator();
                                            while (iterator.hasNext()) {
                                                String s = (String) iterator.next();
                                                // Each URL is followed by a comma, and the last
                                                // comma is then cut off: ["a","b"] gives "a,b," and
                                                // then "a,b".
                                                imageUrls += s + ",";
                                            }

                                            saveApplyAfter(causeResultBean.getId(), goodsStatus,
                                                    TextUtils.isEmpty(imageUrls) ? "" : imageUrls.substring(0, imageUrls.length() - 1),
                                                    "1", orderGoodsId, type);
                                        }
                                    } else {
                                        // On failure the chain stops at the current photo.
                                        // Pressing submit again resets picNum and restarts from
                                        // the first photo.
                                        showMessage("图片上传失败, 请稍后重试");
                                    }
                                }

                            }, null);
                } catch (Exception e) {
                    // An exception while starting the upload only hides the loading indicator; no
                    // message is shown.
                    dismissLoading();
                }
            }
        }.start();
    }


    /*****************************************     网络请求     ***********************************************************/
    /*
     * 图片上传凭证
     * */
    private void getToken() {
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.<QiNiuDto>applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto response) {
                        // The values are kept for the life of the screen. On fail both fields keep
                        // their old values, so an empty token is caught at submit time.
                        qnToken = response.getToken();
                        qnUrl = response.getDomain();
                    }

                    @Override
                    public void fail(int error, String msg) {

                    }
                });
    }


    private void applyAfter(String orderGoodsId) {
        Http.http.createApi(MineApi.class)
                .applyAfter(orderGoodsId)
                .compose(context.<ApplyAfterDto>applySchedulers())
                .subscribe(new RequestCallBack<ApplyAfterDto>() {
                    @Override
                    public void success(ApplyAfterDto response) {
                        msvStatusView.showContent();
                        // Stored as the item's details; the adapter receives it wrapped in a
                        // one-element list.
                        applyAfterDto = response;
                        List<ApplyAfterDto> list = new ArrayList<>();
                        list.add(response);
                        goodsAdapter.setNewInstance(list);
                    }

                    @Override
                    public void fail(int error, String msg) {
                        // The error view lets the user retry through the listener set in
                        // initListener.
                        msvStatusView.showError();
                        showMessage(error, msg);
                    }
                });
    }

    /**
     * 提交申请
     */
    private void saveApplyAfter(String causeId, String status, String imgUrls, String flag, String orderGoodsId, String type) {
        showLoading();
        Http.http.createApi(MineApi.class)
                .saveApplyAfter(causeId, status, imgUrls, flag, orderGoodsId, type)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        showMessage("申请成功", R.drawable.pop_icon_ok,
                                R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Closes the screen with a result for the caller. The posted
                        // ApplyAfterSuccessEvent lets any other subscriber react to the new
                        // request.
                        finishResult();

                        EventBus.getDefault().post(new ApplyAfterSuccessEvent());
                    }

                    @Override
                    public void fail(int error, String msg) {
                        dismissLoading();
                        showMessage(error, msg);
                    }
                });
    }


}
