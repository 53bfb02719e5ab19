/*
 * Collects the details for a road rescue order, shows the server-computed price, then uploads the
 * car photos and submits the order. onGetBundle reads the rescue type, price and addresses, and
 * init depends on it because it picks the start/destination layout from roadRescueId. initListener
 * fetches the upload token and an initial price total. Picker, car, coupon and invoice screens
 * report back through onActivityResult, which updates imgList, selectCar, couponDtoPlatform and
 * invoicingDto. The payment tap validates input and uploads imgList one image at a time via picNum
 * and uploadImgList; after the last image the order is submitted and the payway screen opens.
 */
package com.torledor.OnTheWayUser.ui.home.roadHelp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.torledor.OnTheWayUser.adapter.PerfectInfoAddCarImgAdapter;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.HelpOrWashUseCouponDto;
import com.torledor.OnTheWayUser.dto.InvoicingDto;
import com.torledor.OnTheWayUser.dto.PoiAddressDto;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.dto.RoadHelpTargetDto;
import com.torledor.OnTheWayUser.dto.RoadRescueOrderTotalDto;
import com.torledor.OnTheWayUser.dto.SubmitRoadOrWashOrderDto;
import com.torledor.OnTheWayUser.dto.UserCarDto;
import com.torledor.OnTheWayUser.ui.home.myCar.MyCarListActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.InvoicingActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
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

/***
 *
 * 完善信息
 */
public class PerfectInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * These fields are filled by ButterKnife in onCreate and cleared on unbind. They are only
     * usable between those two points.
     */
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.txt_start_address)
    TextView txtStartAddress;
    @Bind(R.id.rl_start_address)
    RelativeLayout rlStartAddress;
    @Bind(R.id.img_left1)
    ImageView imgLeft1;
    @Bind(R.id.txt_end_address)
    TextView txtEndAddress;
    @Bind(R.id.rl_end_address)
    RelativeLayout rlEndAddress;
    @Bind(R.id.et_userName)
    EditText etUserName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.txt_project)
    TextView txtProject;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.txt_car_name)
    TextView txtCarName;
    @Bind(R.id.img_right_1)
    ImageView imgRight1;
    @Bind(R.id.rl_select_car)
    RelativeLayout rlSelectCar;
    @Bind(R.id.et_car_num)
    EditText etCarNum;
    @Bind(R.id.rcy_car)
    RecyclerView rcyCar;
    @Bind(R.id.txt_coupon_discount)
    TextView txtCouponDiscount;
    @Bind(R.id.img_right_2)
    ImageView imgRight2;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @Bind(R.id.txt_billType)
    TextView txtBillType;
    @Bind(R.id.img_right_3)
    ImageView imgRight3;
    @Bind(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @Bind(R.id.txt_memberDiscount)
    TextView txtMemberDiscount;
    @Bind(R.id.txt_discountTotal)
    TextView txtDiscountTotal;
    @Bind(R.id.et_remake)
    EditText etRemake;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.txt_1)
    TextView txt1;
    @Bind(R.id.txt_realAmount)
    TextView txtRealAmount;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * This is the storage domain returned with the token. Each uploaded key is appended to it to
     * form the image URL stored in uploadImgList, and it stays empty until getToken succeeds.
     */
    private String qnUrl = "";
    /**
     * It stays empty until getToken succeeds. The payment step checks for empty and refetches
     * instead of uploading.
     */
    private String qnToken = "";                                   //七牛云token
    /**
     * This is the index into imgList of the next image to upload. It is reset to 0 on each payment
     * tap and after the last image succeeds.
     */
    private int picNum = 0;
    /**
     * The index of each title is the which value in the action sheet switch: 0 opens the camera
     * and 1 opens the album.
     */
    private String[] picTitles;
    /**
     * This is the single rescue location, used when roadRescueId is not "1".
     */
    private PoiAddressDto selectAddress;                           //选中的地址
    /**
     * This is the pickup point, used instead of selectAddress when roadRescueId is "1".
     */
    private PoiAddressDto selectStartAddress;
    /**
     * It is set from request 1001, and payment is refused while it is null.
     */
    private UserCarDto selectCar;                                  //选中的车辆
    /**
     * Null means no coupon; the coupon id is then sent as an empty string to both the total and
     * the order calls.
     */
    private HelpOrWashUseCouponDto couponDtoPlatform = null;       //选中的优惠券
    private PerfectInfoAddCarImgAdapter proofAdapter;
    private UploadManager uploadManager;
    /**
     * This holds the uploaded image URLs in upload order, which are later joined with commas into
     * one field.
     */
    private List<String> uploadImgList;
    /**
     * imgList is what the grid shows and what gets uploaded. selectList holds only the latest
     * picker result.
     */
    private List<LocalMedia> imgList, selectList;

    // 救援需要的数据
    private String originalPrice = "";///原价
    /**
     * The value "1" switches the screen to the start-plus-destination layout and the matching
     * submission fields.
     */
    private String roadRescueId = "";/// 救援独立类型
    private String roadRescueName = "";/// 救援类型名称
    // 发票信息
    private InvoicingDto invoicingDto = new InvoicingDto();

    /**
     * init reads it without a null check in the "1" branch, while the submission substitutes ""
     * for each target field when it is null.
     */
    private RoadHelpTargetDto roadHelpTargetDto;   ///救援目的地

    /**
     * 初始化
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Panning, rather than resizing, keeps a focused input visible without re-laying out the
        // scroll content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        picTitles = new String[]{"拍照", "从相册选择"};
        // This must run before any upload, because uploadQiNiuYunMostLast uses uploadManager
        // without a null check.
        uploadImageConfig();
        uploadImgList = new ArrayList<>();
        imgList = new ArrayList<>();
        // The grid has 3 columns, and the spacing decoration below is built with the same span
        // count so the gaps line up.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        proofAdapter = new PerfectInfoAddCarImgAdapter(context, imgList);
        rcyCar.setLayoutManager(manager);
        // The grid sits inside a NestedScrollView; with nested scrolling off it scrolls with the
        // page instead of on its own.
        rcyCar.setNestedScrollingEnabled(false);
        rcyCar.setAdapter(proofAdapter);
        // 车辆图片列表间隔
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 10, true);
        // This guard keeps the spacing from being added twice if init runs again on the same
        // RecyclerView.
        if (rcyCar.getItemDecorationCount() == 0) {
            rcyCar.addItemDecoration(decoration);
        }
        txtProject.setText(roadRescueName);
        // Type "1" shows both ends. The destination shows the shop name when targetAreaType is
        // "1", otherwise the address, and both selectStartAddress and roadHelpTargetDto must be
        // non-null here.
        if (roadRescueId.equals("1")){
            imgLeft.setImageResource(R.mipmap.qidian);
            rlEndAddress.setVisibility(View.VISIBLE);
            txtStartAddress.setText(selectStartAddress.getSnippet());
            txtEndAddress.setText(roadHelpTargetDto .getTargetAreaType().equals("1")?roadHelpTargetDto.getTargetShopName():roadHelpTargetDto.getTargetAdress());
        }else {
            // Other types show only one location, so selectAddress must be non-null on this path.
            imgLeft.setImageResource(R.mipmap.ic_home_location);
            rlEndAddress.setVisibility(View.GONE);
            txtStartAddress.setText(selectAddress.getSnippet());
        }

        // The default bill type "1" is shown until the invoice screen returns another
        // InvoicingDto.
        invoicingDto.setBillType("1"); //默认发票类型
        txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initListener() {
        // The token is requested early so it is usually ready by the time the user pays. The first
        // total uses an empty coupon id, meaning no coupon.
        getToken();
        roadRescueOrderTotal(originalPrice,roadRescueId,"");
        proofAdapter.setOnItemClickListener(new PerfectInfoAddCarImgAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                // At most 9 images are allowed. The same cap of 9 is passed to the album picker,
                // so the two limits agree.
                if (imgList.size() < 9) {
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(picTitles)
                            .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(int which, String item) {
                                    // Each choice goes through the permission check first; only
                                    // when the permissions are already held does the camera or
                                    // album open.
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
                    showMessage("最多上传9张图片");
                }
            }

            /**
             * 删除上传图片
             * @param imgListDel    当前图片列表
             */
            @Override
            public void onItemDelClick(List<LocalMedia> imgListDel) {
                // The adapter's list replaces imgList, so validation, the upload chain and the
                // next album preselection all read the post-delete list.
                imgList = imgListDel;
                proofAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys default to "". An empty roadRescueId sends init down the single-address
        // branch.
        originalPrice = bundle.getString("originalPrice", "");
        roadRescueId = bundle.getString("roadRescueId", "");
        roadRescueName = bundle.getString("roadRescueName", "");
        // getSerializable returns null for an absent key. The address the layout needs must
        // therefore be supplied for the chosen rescue type.
        selectAddress = (PoiAddressDto) bundle.getSerializable("selectAddress");
        selectStartAddress = (PoiAddressDto) bundle.getSerializable("selectStartAddress");
        roadHelpTargetDto = (RoadHelpTargetDto) bundle.getSerializable("roadHelpTargetDto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the activity's content view, so the layout from getViewId must
        // already be in place when this runs.
        ButterKnife.bind(this);
    }

    /**
     * 七牛配置
     */
    private void uploadImageConfig() {
        // Files above 1 MB (putThreshhold) are uploaded in 512 KB chunks. Connect and response
        // timeouts are 10 s and 60 s, and uploads go to the fixed zone2 region.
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
     * 是否同意获取权限
     *
     * @param modisuan 1022拍照，1023从相册选择
     */
    private void requestPermissionsMain(int modisuan) {
        // Both the camera and the album need all three permissions, so one check covers either
        // action.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The camera returns under 909 and the album under 188. The album is given imgList so
            // the current images come back preselected, capped at 9.
            switch (modisuan) {        //1022拍照    和1023从相册选择
                case 1022:
                    PictureUtils.openCamera(context, 909);
                    break;
                case 1023:
                    PictureUtils.openAluamMoreIndex(imgList, context, 188, 9);
                    break;
            }
        } else {
            // A grant under 10102 only logs in onPermissionsGranted, so the user has to choose the
            // camera or album again after granting.
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted and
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
        // When a permission is permanently denied, the system prompt will not show again, so the
        // user is sent to the app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build()
                    .show();

        }
    }

    /**
     * 图片选择、车辆、优惠券及发票选择回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the images, car, coupon and
        // invoice unchanged.
        if (resultCode == RESULT_OK) {      //RESULT_OK
            switch (requestCode) {
                case 188:
                    // The album returns the whole selection, including the preselected images, so
                    // the list is replaced rather than appended to. For example, 2 shown plus 1
                    // newly picked gives 3, not 5.
                    imgList.clear();    //清空图片清单
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    proofAdapter.notifyDataSetChanged();
                    break;
                // The camera returns only the new shot, so it is appended to the existing images.
                case 909:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    proofAdapter.notifyDataSetChanged();
                    break;
                case 1001:
                    // 选择车辆
                    selectCar = (UserCarDto) data.getSerializableExtra("selectCar");
                    txtCarName.setText(selectCar.getBrandName() + "-" + selectCar.getModel());
                    break;
                case 1002: /// 选择优惠券
                    // A returned coupon, or null for none, triggers a fresh server total so the
                    // discount lines and the real amount match it.
                    couponDtoPlatform = (HelpOrWashUseCouponDto) data.getSerializableExtra("couponDtoPlatform");
                    roadRescueOrderTotal(originalPrice,roadRescueId,couponDtoPlatform==null?"":couponDtoPlatform.getId());
                    break;
                case 1003: /// 选择发票
                    invoicingDto = (InvoicingDto) data.getSerializableExtra("invoicingDto");
                    txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));
                    break;
            }
        }
    }

    @OnClick({R.id.rl_select_car, R.id.rl_coupon, R.id.rl_invoice,R.id.btn_payment})
    public void onViewClicked(View view) {
        // The bundle is used only by the three selector cases; the payment branch ignores it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_payment:
                // Resetting here means a retry after a failed upload starts again from the first
                // image with no stale URLs left over.
                picNum = 0;
                uploadImgList.clear();
                // The checks run in screen order, and the first failing check shows its message
                // and stops.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    showMessage("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入电话号码");
                    return;
                }
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                if(selectCar == null){
                    showMessage("请选择车辆");
                    return;
                }
                if (TextUtils.isEmpty(etCarNum.getText().toString())) {
                    showMessage("请输入车牌号");
                    return;
                }

                if (imgList.size() < 1) {
                    showMessage("请上传车辆图片");
                    return;
                }
                // Without a token the upload cannot start, so a new token is requested and the
                // user is asked to tap again.
                if (TextUtils.isEmpty(qnToken)) {
                    getToken();
                    showMessage("图片上传失败, 请稍后重试");
                    return;
                }
                // This starts the upload chain at index 0. picSize is fixed here, so later steps
                // expect imgList to keep this size.
                uploadQiNiuYunMostLast(imgList.get(0).getCompressPath(),imgList.size(),qnToken);
                break;
            case R.id.rl_select_car:                //选择车辆
                bundle.putString("intentType", "1");
                // The request codes 1001, 1002 and 1003 are the cases handled in onActivityResult.
                startForResult(bundle, 1001, MyCarListActivity.class);
                break;
            case R.id.rl_coupon:                    //选择优惠券
                bundle.putSerializable("couponDtoPlatform", couponDtoPlatform);
                bundle.putString("originalPrice", originalPrice);
                startForResult(bundle, 1002, UseCouponActivity.class);
                break;
            case R.id.rl_invoice:
                bundle.putSerializable("invoicingDto", invoicingDto);
                startForResult(bundle, 1003, InvoicingActivity.class);
                break;
        }
    }


    /**
     * 七牛云多图片上传
     *
     * @param tempImage 当前要上传的图片路径
     * @param picSize   图片总数
     * @param token     七牛云token
     */
    private void uploadQiNiuYunMostLast(final String tempImage, final int picSize, final String token) {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //设置上传到七牛后保存的名
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    // A random UUID plus a timestamp makes each object key unique. The same string
                    // is appended to qnUrl to build the stored URL.
                    final String imageName = UUID.randomUUID().toString() + format.format(new Date());
                    String key = imageName;
                    uploadManager.put(tempImage, key, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // Loading is hidden after each image; the next recursive call
                                    // shows it again, so the indicator blinks between uploads.
                                    dismissLoading();
                                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                                    if (info.isOK()) {
                                        //如果第一个文件上传成功，则继续上传第二个，第二个成功则上传第三个
                                        String imageUrl = qnUrl + imageName;
                                        uploadImgList.add(imageUrl);
                                        picNum++;
                                        if(picNum < picSize){
                                            uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), picSize, token);
                                        }else{
                                            PictureUtils.clearCache(context);
                                            picNum = 0;
                                            // The URLs are joined with commas and the trailing
                                            // comma is dropped, e.g. "a,b," becomes "a,b"; an
                                            // empty list sends "".
                                            String imgPath = "";    //拼接图片路径
                                            for (String imgUrl : uploadImgList){
                                                imgPath += imgUrl+",";
                                            }
                                            // The address, area and coordinates come from the
                                            // start address for type "1" and from selectAddress
                                            // otherwise, matching init. The source is "2", the
                                            // target fields become "" without roadHelpTargetDto,
                                            // and the car id is passed as both carTypeId and
                                            // userCarId.
                                            roadRescueOrderAdd(roadRescueId.equals("1")?selectStartAddress.getSnippet():selectAddress.getSnippet(),roadRescueId.equals("1")?selectStartAddress.getAreaId():selectAddress.getAreaId(),roadRescueId.equals("1")?selectStartAddress.getAreaName():selectAddress.getAreaName(),invoicingDto.getBillHeader(),
                                                    invoicingDto.getBillReceiverEmail(),invoicingDto.getBillReceiverName(),invoicingDto.getBillReceiverPhone(),invoicingDto.getBillType(),invoicingDto.getBillUnitTaxNum(),etRemake.getText().toString(),
                                                    etCarNum.getText().toString(),selectCar.getId(),couponDtoPlatform==null?"":couponDtoPlatform.getId(),TextUtils.isEmpty(imgPath)?"":imgPath.substring(0,imgPath.length()-1),roadRescueId.equals("1")?selectStartAddress.getLatitude()+"":selectAddress.getLatitude()+"",roadRescueId.equals("1")?selectStartAddress.getLongitude()+"":selectAddress.getLongitude()+"",etPhone.getText().toString(),
                                                    roadRescueId, roadRescueName,roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetShopId(),"2",
                                                    roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetAdress(),
                                                    roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetAreaId(),
                                                    roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetAreaName(),
                                                    roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetAreaType(),
                                                    roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetLatitude(),
                                                    roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetLongitude(),
                                                    roadHelpTargetDto == null?"":roadHelpTargetDto.getTargetShopId(),
                                                    selectCar.getId(),
                                                    etUserName.getText().toString()
                                                    );
                                        }
                                    } else {
                                        showMessage("图片上传失败, 请稍后重试");
                                    }
                                }
                            }, null);
                } catch (Exception e) {
                    // A thrown exception only hides the loading indicator; no message is shown and
                    // the chain stops.
                    dismissLoading();
                }
            }
        }.start();
    }

    /**
     * 获取七牛云token
     */
    private void getToken() {
        // A failed request is ignored, leaving qnToken empty. The payment step then detects this
        // and asks again.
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
                    public void fail(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 救援订单费用预总计接口
     */
    private void roadRescueOrderTotal(String originalPrice, String roadRescueId, String couponId) {
        // The server computes all discounts. This call re-runs on screen entry and after each
        // coupon change, and overwrites the four amount labels.
        showLoading();
        Http.http.createApi(HomeApi.class)
                .roadRescueOrderTotal(originalPrice, roadRescueId, couponId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<RoadRescueOrderTotalDto>() {
                    @Override
                    public void success(RoadRescueOrderTotalDto result) {
                        dismissLoading();
                        // Discounts are shown with a "-¥" prefix and the payable amount with "¥",
                        // each formatted by ToolUtils.formatDecimal.
                        txtCouponDiscount.setText( "-¥"+ToolUtils.formatDecimal(result.getCouponDiscount()));
                        txtMemberDiscount.setText("-¥"+ToolUtils.formatDecimal(result.getMemberDiscount()));
                        txtDiscountTotal.setText("-¥"+ToolUtils.formatDecimal(result.getDiscountAmount()));
                        txtRealAmount.setText("¥"+ToolUtils.formatDecimal(result.getRealAmount()));
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        dismissLoading();
                        showMessage(errorCode,errorMsg);
                    }
                });
    }

    /***
     * 新增救援订单
     *
     */
    private void roadRescueOrderAdd(String address, String areaId, String areaName,
                                    String billHeader, String billReceiverEmail, String billReceiverName,
                                    String billReceiverPhone, String billType, String billUnitTaxNum,
                                    String remark, String carNumber, String carTypeId,
                                    String couponId, String imgsUrl, String latitude,
                                    String longitude, String receiverPhone, String roadRescueId,
                                    String roadRescueName, String roadShopId, String source,
                                    String targetAddress, String targetAreaId, String targetAreaName,
                                    String targetAreaType, String targetLatitude, String targetLongitude,
                                    String targetShopId,String userCarId,String userName
                                    ) {
        // On success the payway screen gets the order id, the server price and order type "3".
        // This screen then finishes, so Back does not return to an already-submitted form.
        showLoading();
        Http.http.createApi(HomeApi.class)
                .roadRescueOrderAdd(
                        address,areaId,areaName,
                        billHeader,billReceiverEmail,billReceiverName,
                        billReceiverPhone,billType,billUnitTaxNum,
                        remark,carNumber,carTypeId,
                        couponId,imgsUrl,latitude,
                        longitude,receiverPhone,roadRescueId,
                        roadRescueName,roadShopId,source,
                        targetAddress,targetAreaId,targetAreaName,
                        targetAreaType,targetLatitude,targetLongitude,
                        targetShopId,userCarId,userName)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<SubmitRoadOrWashOrderDto>() {
                    @Override
                    public void success(SubmitRoadOrWashOrderDto result) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",result.getOrderId());
                        bundle.putString("realAmount",result.getPrice());
                        bundle.putString("orderType","3");
                        startActivity(bundle,SelectPaywayActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        dismissLoading();
                        showMessage(errorCode,errorMsg);
                    }
                });
    }

}
