/*
 * Collects a car wash order: the user adds one or more cars and picks a saved car, a wash type and
 * up to five photos for each. The user also enters contact details, a service time today, a coupon
 * and invoice data, and sees a price fetched from the server. Choices made on other screens come
 * back through onActivityResult by request code and are written into the car at the shared index
 * field. Paying validates the form and uploads every photo to Qiniu one at a time, car by car,
 * through a self-restarting upload chain. It then submits the order and opens the pay-way screen.
 * The Qiniu token must be present before paying; initListener requests it on start.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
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
import com.torledor.OnTheWayUser.adapter.PerfectInfoAddCarAdapter;
import com.torledor.OnTheWayUser.api.CommonApi;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.ActionSheetDialog;
import com.torledor.OnTheWayUser.dto.HelpOrWashUseCouponDto;
import com.torledor.OnTheWayUser.dto.InvoicingDto;
import com.torledor.OnTheWayUser.dto.PerfectInfoAddCarDto;
import com.torledor.OnTheWayUser.dto.PoiAddressDto;
import com.torledor.OnTheWayUser.dto.QiNiuDto;
import com.torledor.OnTheWayUser.dto.SubmitRoadOrWashOrderDto;
import com.torledor.OnTheWayUser.dto.UserCarDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderItemParamsDto;
import com.torledor.OnTheWayUser.dto.WashCarOrderTotalDto;
import com.torledor.OnTheWayUser.dto.WashCarTypeDto;
import com.torledor.OnTheWayUser.ui.home.myCar.MyCarListActivity;
import com.torledor.OnTheWayUser.ui.home.roadHelp.UseCouponActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.InvoicingActivity;
import com.torledor.OnTheWayUser.ui.paymentOrder.SelectPaywayActivity;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * 功能描述：完善信息
 */
public class PerfectInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Each field below is assigned by ButterKnife.bind in onCreate and set back to null by the
     * binder's unbind.
     */
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.rcy_add_car)
    RecyclerView rcyAddCar;
    @Bind(R.id.btn_add_car)
    Button btnAddCar;
    @Bind(R.id.img_right_1)
    ImageView imgRight1;
    @Bind(R.id.img_right_2)
    ImageView imgRight2;
    @Bind(R.id.txt_1)
    TextView txt1;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.txt_couponDiscount)
    TextView txtCouponDiscount;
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
    @Bind(R.id.txt_realAmount)
    TextView txtRealAmount;
    @Bind(R.id.et_userName)
    EditText etUserName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.rl_select_time)
    RelativeLayout rlSelectTime;

    //图片来源选项
    private String[] picTitles;
    //图片资源集合
    private List<LocalMedia> selectList;
    //添加车辆列表适配器
    private PerfectInfoAddCarAdapter addCarAdapter;
    //添加车辆列表
    private List<PerfectInfoAddCarDto> addCarDtoList;

    //当前操作的车辆下标
    private int index = 0;

    //七牛云上传配置类
    private UploadManager uploadManager;

    //七牛云图片域名
    private String qnUrl = "";
    //七牛云token
    private String qnToken = "";
    //当前车辆正在上传的图片下标
    private int picNum = 0;
    //当前正在上传图片的车辆下标
    private int picIndex = 0;
    //当前车辆已上传的图片地址集合
    private List<String> uploadImgList = new ArrayList<>();

    //发票信息
    private InvoicingDto invoicingDto = new InvoicingDto();
    //选中的优惠券
    private HelpOrWashUseCouponDto couponDtoPlatform = null;

    //上一页传过来的地址对象
    private PoiAddressDto selectAddress;

    //车辆类型id,用逗号(,)拼接
    private String carTypeId = "";
    //原始总价
    private String originalPrice = "";

    /**
     * Service time sent with the order as "yyyy-MM-dd HH:mm" text; init sets it to the current
     * minute and selectTime replaces it.
     */
    private String serviceTime = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_perfect_info2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        /**软键盘弹出时平移页面*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Labels of the image source sheet: position 0 maps to the camera and position 1 to the
        // album in onAddCarImgClick.
        picTitles = new String[]{"拍照", "从相册选择"};

        // Must run before any upload, since uploadQiNiuYunMostLast uses uploadManager.
        uploadImageConfig(); //七牛云上传图片配置

        // The form starts with one empty car whose image list is an empty list, so size checks on
        // it never see null.
        addCarDtoList = new ArrayList<>();
        PerfectInfoAddCarDto dto = new PerfectInfoAddCarDto();
        dto.setImgList(new ArrayList<>());
        addCarDtoList.add(dto);
        addCarAdapter = new PerfectInfoAddCarAdapter(context, addCarDtoList);
        rcyAddCar.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the car list scrolls with the enclosing NestedScrollView
        // instead of on its own.
        rcyAddCar.setNestedScrollingEnabled(false);
        rcyAddCar.setAdapter(addCarAdapter);

        // Default bill type "1"; BillTypeEnum.of turns the stored code into the label shown.
        invoicingDto.setBillType("1");
        txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));

        // selectAddress must already be set by onGetBundle; its snippet is also sent later as
        // billAddress.
        txtAddress.setText(selectAddress.getSnippet());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        serviceTime = sdf.format(date);
        // In "yyyy-MM-dd HH:mm" the first 11 characters are the date and the space, so
        // substring(11) leaves only "HH:mm" after the today label.
        txtTime.setText("今天 " + sdf.format(date)
                .substring(11, sdf.format(date).length()));
    }

    @Override
    protected void initListener() {
        // Fetched early so payment normally finds a token; if it is still empty at payment time,
        // the payment click requests it again and stops.
        getToken();
        // At start carTypeId is empty and no coupon is chosen, so the first total is requested
        // with two empty strings.
        washCarOrderTotal(carTypeId, couponDtoPlatform == null ? "" : couponDtoPlatform.getId());

        addCarAdapter.setOnItemClickListener(new PerfectInfoAddCarAdapter.OnItemClickListener() {
            @Override
            public void contentChage(int pos, String content) {
                //车辆号
                addCarDtoList.get(pos).setCarNum(content);
            }

            @Override
            public void toSelectCar(int pos) {
                // index records which car the coming result belongs to; onActivityResult writes
                // the result into addCarDtoList.get(index), so it must not change until that
                // result arrives.
                index = pos;
                //选择车辆
                Bundle bundle = new Bundle();
                // The chosen car comes back under request code 1001 as the "selectCar" extra.
                bundle.putString("intentType", "1");
                startForResult(bundle, 1001, MyCarListActivity.class);
            }

            @Override
            public void toSelectCarType(int pos) {
                // washCarType opens the type screen only after the type list has loaded; the
                // choice returns under code 1002.
                index = pos;
                //选择洗车类型
                washCarType();
            }

            @Override
            public void onDelCar(List<PerfectInfoAddCarDto> carList) {
                // The adapter hands back the list after removal, and it replaces the field so
                // later positions and index refer to that list.
                addCarDtoList = carList;
                addCarAdapter.notifyDataSetChanged();

                //删除车辆后需要重新计算价格
                carTypeId = "";
                // Rebuilds carTypeId from the remaining cars: cars without a type are skipped and
                // each id gets a trailing comma, so types "3" and "5" give "3,5,".
                couponDtoPlatform = null;
                for (PerfectInfoAddCarDto dto : addCarDtoList) {
                    if (dto != null) {
                        if (!TextUtils.isEmpty(dto.getWashCarTypeId())){
                            carTypeId = carTypeId + dto.getWashCarTypeId() + ",";
                        }
                    }
                }

                // The trailing comma is cut before sending, so "3,5," becomes "3,5"; an empty
                // string is passed as is, since cutting its last character would fail. The coupon
                // was just cleared, so its id here is always "".
                washCarOrderTotal(TextUtils.isEmpty(carTypeId) ? "" : carTypeId.substring(0, carTypeId.length() - 1),
                        couponDtoPlatform == null ? "" : couponDtoPlatform.getId());
            }

            @Override
            public void onAddCarImgClick(int pos) {
                //添加图片
                if (addCarDtoList.get(pos).getImgList().size() < 5) {
                    // index is set only while the car has fewer than five images; at five only the
                    // message is shown and no picker opens.
                    index = pos;
                    new ActionSheetDialog.Builder(context)
                            .setCancelable(false)
                            .addSheetItem(picTitles).setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(int which, String text) {
                            switch (which) {
                                //拍照
                                case 0:
                                    // 1022 and 1023 only choose the camera or album branch in
                                    // requestPermissionsMain.
                                    requestPermissionsMain(1022);
                                    break;
                                //从相册选择
                                case 1:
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
            public void onDelCarImgClick(List<LocalMedia> list, int pos) {
                // The adapter's list after an image removal becomes the car's image list.
                addCarDtoList.get(pos).setImgList(list);
                addCarAdapter.notifyDataSetChanged();
            }
        });
    }

    //获取上一页传值
    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
        selectAddress = (PoiAddressDto) savedInstanceState.getSerializable("selectAddress");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through the generated PerfectInfoActivity$$ViewBinder, which also attaches
        // the click listeners that call onViewClicked.
        ButterKnife.bind(this);
    }

    //启动运行时权限
    private void requestPermissionsMain(int res) {
        // Both sources need all three permissions; if any is missing, all are requested under code
        // 10102 and neither camera nor album opens.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经打开权限
            switch (res) {
                case 1022:
                    // The camera result returns with code 909 and the album result with 188; the
                    // album gets the car's current images, so they start out selected.
                    PictureUtils.openCamera(context, 909);
                    break;
                case 1023:
                    PictureUtils.openAluamMoreFive(addCarDtoList.get(index).getImgList(), context, 188);
                    break;
            }
        } else {
            // 没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 授权成功
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only logs; the camera or album opens on a later tap, once hasPermissions passes.
        Timber.e("权限获取成功" + requestCode);

    }

    // 拒授权失败
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        // If one of the permissions was denied permanently, only the system settings can grant it,
        // so this dialog points the user there.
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
        // Cancelled or failed results are ignored, leaving the car, coupon and invoice as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 909:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The album result already holds the car's earlier images and replaces the
                    // list; a camera result is appended to the car's existing images.
                    if (requestCode == 909) {
                        // Example: a car with 2 images plus 1 camera shot ends with 3; the
                        // five-image limit is checked only in onAddCarImgClick, before the picker
                        // opens.
                        List<LocalMedia> merged = new ArrayList<>(addCarDtoList.get(index).getImgList());
                        merged.addAll(selectList);
                        selectList = merged;
                    }
                    addCarDtoList.get(index).setImgList(selectList);
                    addCarAdapter.notifyDataSetChanged();
                    break;
                case 1001:
                    //选择车辆相关信息
                    UserCarDto carDto = (UserCarDto) data.getSerializableExtra("selectCar");
                    // The car name is shown as brand and model joined by "-".
                    addCarDtoList.get(index).setCarId(carDto.getId());
                    addCarDtoList.get(index).setCarName(carDto.getBrandName() + "-" + carDto.getModel());
                    addCarAdapter.notifyDataSetChanged();
                    break;
                case 1002:
                    //选择车辆类型
                    WashCarTypeDto washCarTypeDto = (WashCarTypeDto) data.getSerializableExtra("washCarTypeDto");
                    addCarDtoList.get(index).setWashCarTypeId(washCarTypeDto.getId());
                    addCarDtoList.get(index).setWashCarTypeName(washCarTypeDto.getName());
                    addCarAdapter.notifyDataSetChanged();

                    //选择完车辆类型，需要重新计算优惠券和总价
                    carTypeId = "";
                    // The coupon is cleared once the chosen types change, so the total is
                    // requested again without a coupon and the user has to pick one anew.
                    couponDtoPlatform = null;
                    for (PerfectInfoAddCarDto dto : addCarDtoList) {
                        if (dto != null) {
                            if (!TextUtils.isEmpty(dto.getWashCarTypeId())){
                                carTypeId = carTypeId + dto.getWashCarTypeId() + ",";
                            }
                        }
                    }

                    // Same trimming as in onDelCar: "3,5," is sent as "3,5", and empty stays
                    // empty.
                    washCarOrderTotal(TextUtils.isEmpty(carTypeId) ? "" : carTypeId.substring(0, carTypeId.length() - 1),
                            couponDtoPlatform == null ? "" : couponDtoPlatform.getId());
                    break;
                case 1003:
                    //获取开票信息
                    invoicingDto = (InvoicingDto) data.getSerializableExtra("invoicingDto");
                    txtBillType.setText(InvoicingDto.BillTypeEnum.of(invoicingDto.getBillType()));
                    break;
                case 1004:
                    //选择优惠券后更新列表值
                    couponDtoPlatform = (HelpOrWashUseCouponDto) data.getSerializableExtra("couponDtoPlatform");
                    // carTypeId keeps its trailing comma between calls, so it is trimmed here as
                    // well before the total is requested with the new coupon.
                    washCarOrderTotal(TextUtils.isEmpty(carTypeId) ? "" : carTypeId.substring(0, carTypeId.length() - 1),
                            couponDtoPlatform == null ? "" : couponDtoPlatform.getId());
                    break;
            }
        }
    }

    @OnClick({R.id.btn_payment, R.id.btn_add_car, R.id.rl_select_time, R.id.rl_coupon, R.id.rl_invoice})
    public void onViewClicked(View view) {
        // The coupon and invoice branches share this bundle; the other branches leave it unused.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //添加车辆
            case R.id.btn_add_car:
                // A new car gets an empty image list, like the first one built in init.
                PerfectInfoAddCarDto carDto = new PerfectInfoAddCarDto();
                carDto.setImgList(new ArrayList<>());
                addCarDtoList.add(carDto);
                addCarAdapter.notifyDataSetChanged();
                break;
            //去支付
            case R.id.btn_payment:
                // The counters are reset first, so a retry after a failed or aborted upload starts
                // again at the first image of the first car.
                picNum = 0;
                picIndex = 0;
                uploadImgList.clear();

                //提交订单前验证(联系人.手机号.车辆列表.车牌号.车辆类型.车辆图片)
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    showMessage("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入电话号码");
                    return;
                }
                // "+86" is passed to ToolUtils.checkPhone together with the entered number.
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("请输入正确的手机号");
                    return;
                }

                if (addCarDtoList == null || addCarDtoList.size() == 0) {
                    showMessage("请添加车辆");
                    return;
                } else {
                    for (PerfectInfoAddCarDto dto : addCarDtoList) {
                        if (TextUtils.isEmpty(dto.getCarName())) {
                            showMessage("请选择车辆");
                            return;
                        } else {
                            if (TextUtils.isEmpty(dto.getCarNum())) {
                                showMessage("请输入车牌号");
                                return;
                            } else {
                                if (TextUtils.isEmpty(dto.getWashCarTypeId())) {
                                    showMessage("请选择车辆类型");
                                    return;
                                } else {
                                    // Each car must have at least one image, which the upload
                                    // chain relies on when it reads image 0 of every car.
                                    if (dto.getImgList() == null) {
                                        showMessage("请添加车辆图片");
                                        return;
                                    } else {
                                        if (dto.getImgList().size() < 1) {
                                            showMessage("请添加车辆图片");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Without a token nothing is uploaded; a new token request starts and the user has
                // to tap pay again.
                if (TextUtils.isEmpty(qnToken)) {
                    getToken();
                    showMessage("图片上传失败, 请稍后重试");
                    return;
                }
                //上传图片服务器
                uploadQiNiuYunMostLast(addCarDtoList.get(picIndex).getImgList().get(picNum).getCompressPath(), addCarDtoList.size(), qnToken);
                break;
            //日期选择
            case R.id.rl_select_time:
                selectTime();
                break;
            //优惠券
            case R.id.rl_coupon:
                bundle.putSerializable("couponDtoPlatform", couponDtoPlatform);
                bundle.putString("originalPrice", originalPrice);
                startForResult(bundle, 1004, UseCouponActivity.class);
                break;
            //发票
            case R.id.rl_invoice:
                bundle.putSerializable("invoicingDto", invoicingDto);
                startForResult(bundle, 1003, InvoicingActivity.class);
                break;
        }
    }

    //服务时间
    private void selectTime() {
        TimePicker picker = new TimePicker(context, 3);
        picker.setTopBackgroundColor(getResources().getColor(R.color.color_f8));
        picker.setTopHeight(45);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#EEEEEE"));
        picker.setLineSpaceMultiplier(3.0f);
        picker.setTextSize(16);
        picker.setTextColor(getResources().getColor(R.color.color_666666));
        picker.setTextPadding(ConvertUtils.toPx(context, 15f));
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

        picker.setUseWeight(false);

        // Calendar.MONTH counts from zero, so 1 is added for the title.
        int MM = (Calendar.getInstance().get(Calendar.MONTH) + 1);
        int dd = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int HH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int mm = Calendar.getInstance().get(Calendar.MINUTE);
        // The range runs from now to 23:59, so only later times today can be picked; the date part
        // of serviceTime is always today.
        picker.setRangeStart(HH, mm);//从当前时间开始
        picker.setRangeEnd(23, 59);//晚上23:59结束
        picker.setTitleText("今日 " + MM + "-" + dd);
        picker.setTitleTextSize(16);
        picker.setTitleTextColor(Color.parseColor("#333333"));
        picker.setSelectedItem(HH, mm);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                txtTime.setText("今天 " + hour + ":" + minute);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                // Example: picking "09" and "30" gives today's date followed by " 09:30"; hour and
                // minute are used as the picker returns them.
                serviceTime = sdf.format(date) + " " + hour + ":" + minute;
                Timber.e("serviceTime===" + serviceTime);
            }
        });
        picker.show();
    }

    //七牛云上传配置
    private void uploadImageConfig() {
        // Files over 1 MB (putThreshhold) are sent in 512 KB chunks and smaller ones in one
        // request; connecting may take 10 s and the response 60 s.
        Configuration build = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每块的大小
                .putThreshhold(1024 * 1024)      //启用分片上传阀值
                .connectTimeout(10) //链接超时(秒)
                .responseTimeout(60) //服务器响应超时(秒)
                .zone(FixedZone.zone2)   //设置区域
                .build();

        uploadManager = new UploadManager(build);
    }

    //获取七牛云上传token
    private void getToken() {
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto result) {
                        // Token and domain stay as empty strings if this call fails; payment then
                        // requests them again.
                        qnToken = result.getToken();
                        // qnUrl is prefixed to each uploaded key to form the image address stored
                        // with the order.
                        qnUrl = result.getDomain();
                    }

                    @Override
                    public void fail(int code, String error) {
                        showMessage(code, error);
                    }
                });
    }

    //车辆类型列表接口
    private void washCarType() {
        // The loading indicator is hidden in both the success and the fail branch.
        showLoading();
        Http.http.createApi(HomeApi.class)
                .washCarType()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<WashCarTypeDto>>() {
                    @Override
                    public void success(List<WashCarTypeDto> result) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        // The whole list is passed to the type screen, which returns the choice as
                        // "washCarTypeDto" under code 1002.
                        bundle.putSerializable("washCarTypeDtoList", (Serializable) result);
                        startForResult(bundle, 1002, SelectWashCarTypeActivity.class);
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

    //计算订单金额接口
    private void washCarOrderTotal(String washCarIds, String couponId) {
        showLoading();
        Http.http.createApi(HomeApi.class)
                .washCarOrderTotal(washCarIds, couponId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<WashCarOrderTotalDto>() {
                    @Override
                    public void success(WashCarOrderTotalDto result) {
                        dismissLoading();

                        // originalPrice is kept for the coupon screen, which receives it when
                        // rl_coupon is clicked.
                        originalPrice = result.getOriginalPrice();

                        // Discounts are shown with a leading minus and the payable amount without
                        // one.
                        txtCouponDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getCouponDiscount()));
                        txtMemberDiscount.setText("-¥" + ToolUtils.formatDecimal(result.getMemberDiscount()));
                        txtDiscountTotal.setText("-¥" + ToolUtils.formatDecimal(result.getDiscountAmount()));
                        txtRealAmount.setText("¥" + ToolUtils.formatDecimal(result.getRealAmount()));
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

    //上传图片到七牛云
    private void uploadQiNiuYunMostLast(String imageUrl, int imgSize, String token) {
        // Called once per image: each successful completion starts the next call, so images go up
        // strictly one after another, and each completion hides the loading shown here.
        showLoading();
        // put is started on a new thread for every image.
        Thread thread = new Thread() {
            public void run() {
                super.run();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The key is a random UUID followed by the time as yyyyMMddHHmmss, so two
                    // images started in the same second still get different keys.
                    String imagName = UUID.randomUUID().toString() + sdf.format(new Date());
                    uploadManager.put(imageUrl, imagName, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    dismissLoading();
                                    if (info.isOK()) {
                                        // The stored address is the domain from getToken with the
                                        // key appended directly.
                                        String tempImg = qnUrl + imagName;
                                        uploadImgList.add(tempImg);
                                        picNum++;

                                        // Trace: with cars holding 2 and 1 images, car 0 uploads
                                        // images 0 and 1 and gets "a,b", then car 1 uploads image
                                        // 0 and gets "c", picIndex becomes 2, equal to imgSize,
                                        // and the order is submitted.
                                        if (picNum < addCarDtoList.get(picIndex).getImgList().size()) {
                                            uploadQiNiuYunMostLast(addCarDtoList.get(picIndex).getImgList().get(picNum).getCompressPath(), imgSize, token);
                                        } else {
                                            //一辆车已经选择好了图片并且上传到七牛云服务器了
                                            String imgPath = "";
                                            for (String ath : uploadImgList) {
                                                imgPath = imgPath + ath + ",";
                                            }
                                            // Joins the addresses with commas and drops the last
                                            // one; uploadImgList holds at least the image just
                                            // added here.
                                            addCarDtoList.get(picIndex).setImgUploadPaths(TextUtils.isEmpty(imgPath) ? "" : imgPath.substring(0, imgPath.length() - 1));
                                            // Image counter and address list are reset so the next
                                            // car starts with image 0 and no addresses.
                                            picNum = 0;
                                            picIndex++;
                                            uploadImgList.clear();

                                            //上传下一辆车的图片
                                            if (picIndex < imgSize) {
                                                // The next car starts at image 0, which exists
                                                // because payment validation required at least one
                                                // image per car.
                                                uploadQiNiuYunMostLast(addCarDtoList.get(picIndex).getImgList().get(picNum).getCompressPath(), imgSize, token);
                                            } else {
                                                //所有车辆图片上传完成,清除本地缓存,提交订单
                                                PictureUtils.clearCache(context);
                                                //提交订单参数封装
                                                List<WashCarOrderItemParamsDto> paramsDtoList = new ArrayList<>();
                                                // One order item per car, holding its saved car id,
                                                // wash type, plate and comma-joined image addresses.
                                                for (PerfectInfoAddCarDto addCarDto : addCarDtoList) {
                                                    WashCarOrderItemParamsDto paramsDto = new WashCarOrderItemParamsDto();
                                                    paramsDto.setUserCarId(addCarDto.getCarId());
                                                    paramsDto.setWashCarTypeId(addCarDto.getWashCarTypeId());
                                                    paramsDto.setCarNum(addCarDto.getCarNum());
                                                    paramsDto.setWashCarPics(addCarDto.getImgUploadPaths());
                                                    paramsDtoList.add(paramsDto);
                                                }
                                                Timber.e("paramsDtoList===" + JSON.toJSONString(paramsDtoList));
                                                // Arguments follow washCarOrderAdd's order: the
                                                // address snippet is also sent as billAddress,
                                                // userAddressName is empty and the order type is
                                                // "2".
                                                washCarOrderAdd(selectAddress.getSnippet()
                                                        , selectAddress.getAreaId()
                                                        , selectAddress.getAreaName()
                                                        , invoicingDto.getBillHeader()
                                                        , invoicingDto.getBillReceiverEmail()
                                                        , invoicingDto.getBillReceiverName()
                                                        , invoicingDto.getBillReceiverPhone()
                                                        , invoicingDto.getBillType()
                                                        , invoicingDto.getBillUnitTaxNum()
                                                        , etRemake.getText().toString()
                                                        , couponDtoPlatform == null ? "" : couponDtoPlatform.getId()
                                                        , "" + selectAddress.getLatitude()
                                                        , "" + selectAddress.getLongitude()
                                                        , ""
                                                        , serviceTime
                                                        , "2"
                                                        , etUserName.getText().toString()
                                                        , etPhone.getText().toString()
                                                        , JSON.toJSONString(paramsDtoList));
                                            }
                                        }
                                    } else {
                                        // On a failed upload the chain stops and no order is sent;
                                        // paying again starts over from the first image, because
                                        // onViewClicked resets the counters.
                                        showMessage("图片上传失败, 请稍后重试");
                                    }
                                }
                            }, null);
                } catch (Exception e) {
                    // An exception thrown while starting put only hides the loading indicator and
                    // shows no message.
                    dismissLoading();
                }
            }
        };
        thread.start();
    }

    //提交订单
    private void washCarOrderAdd(String billAddress
            , String billAreaId
            , String billAreaName
            , String billHeader
            , String billReceiverEmail
            , String billReceiverName
            , String billReceiverPhone
            , String billType
            , String billUnitTaxNum
            , String orderNotes
            , String useCouponId
            , String userAddressLatitude
            , String userAddressLongitude
            , String userAddressName
            , String userServiceTime
            , String orderType
            , String userServiceUserName
            , String userServicePhone
            , String washCarOrderItem) {
        showLoading();
        Http.http.createApi(HomeApi.class)
                .washCarOrderAdd(billAddress
                        , billAreaId
                        , billAreaName
                        , billHeader
                        , billReceiverEmail
                        , billReceiverName
                        , billReceiverPhone
                        , billType
                        , billUnitTaxNum
                        , orderNotes
                        , useCouponId
                        , userAddressLatitude
                        , userAddressLongitude
                        , userAddressName
                        , userServiceTime
                        , orderType
                        , userServiceUserName
                        , userServicePhone
                        , washCarOrderItem)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<SubmitRoadOrWashOrderDto>() {
                    @Override
                    public void success(SubmitRoadOrWashOrderDto result) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        // The pay-way screen gets the order id, the server's price and order type
                        // "2"; this screen then finishes, so going back does not return to the
                        // filled form.
                        bundle.putString("orderId", result.getOrderId());
                        bundle.putString("realAmount", result.getPrice());
                        bundle.putString("orderType", "2");
                        startActivity(bundle, SelectPaywayActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

}
