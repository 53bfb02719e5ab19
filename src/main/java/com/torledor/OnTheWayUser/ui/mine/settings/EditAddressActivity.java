/*
 * Lets the user create a new delivery address, or edit or delete an existing one. onGetBundle
 * picks the mode from "intent_type" and takes the address id. In edit mode findAddress fills the
 * form, and the error view retries that load when tapped. onViewClicked is the one entry for the
 * area row, the default toggle, delete and save: the area row opens a picker fed from a bundled
 * JSON asset, and save validates the inputs before sending an add or an update. The fields
 * addressId, areaId, areaName and status carry state between these steps, and a successful add,
 * update or delete closes the screen.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.AddressManagerDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 新增/编辑地址界面
 */

public class EditAddressActivity extends BaseActivity {
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.img_default_address)
    ImageView imgDefaultAddress;
    @Bind(R.id.et_nickName)
    EditText etNickName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.btn_del)
    Button btnDel;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.ll_del)
    LinearLayout llDel;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    /**
     * Id of the address being edited or deleted. It stays empty in add mode and is passed
     * unchanged to findAddress, update and delete.
     */
    private String addressId = "";
    /**
     * Id of the chosen region, set by the picker or by the loaded address. Save stops while it is
     * empty, so in add mode the user must pick an area first.
     */
    private String areaId = "";
    /**
     * The joined province, city and county names. They are sent alongside areaId in add and update
     * requests.
     */
    private String areaName = "";
    /**
     * Default-address flag in the form the requests take: "1" is default, "2" is not. It starts at
     * "2", so a new address is not default until toggled.
     */
    private String status = "2";

    private String intentType = "add";//页面跳转类型：add新增 edit编辑

    @Override
    protected void initListener() {
        // Retry shows the spinner again and repeats the same load. It is only reachable after
        // findAddress fails and switches the view to its error state.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                findAddress(addressId);
            }
        });
        // Only edit mode loads an existing record. Add mode starts with an empty form and makes no
        // network call.
        if (intentType.equals("edit")) {
            msvStatusView.showLoading();
            findAddress(addressId);
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys fall back to an empty id and to add mode, so a bare launch opens a blank
        // new-address form.
        addressId = bundle.getString("addressId", "");
        intentType = bundle.getString("intent_type", "add");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Delete shows for every type except "add", while the title says edit only for "edit". An
        // unknown type therefore shows delete under the add title and saves through the update
        // path.
        llDel.setVisibility(intentType.equals("add") ? View.GONE : View.VISIBLE);
        toolbarTitle.setTitle(intentType.equals("edit") ? "编辑地址" : "新增地址");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields from the activity's view tree; before it runs
        // those fields are null.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_address, R.id.img_default_address, R.id.btn_del, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address://地址
                selectAddress();
                break;
            case R.id.img_default_address://默认地址
                // Flips between "1" and "2" and swaps the icon to match. Any value other than "1",
                // including one loaded from the server, becomes "1" on the next tap.
                if (status.equals("1")) {
                    imgDefaultAddress.setImageResource(R.mipmap.bumoren);
                    status = "2";
                } else {
                    imgDefaultAddress.setImageResource(R.mipmap.moren);
                    status = "1";
                }
                break;
            case R.id.btn_del://删除
                // Delete asks for confirmation first. The dialog closes on either answer, and the
                // request goes out only when confirm is true.
                new CommomDialog(context, R.style.dialog, "确定删除收货地址吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            deleteUserAddress(addressId);
                        }
                    }
                }).show();
                break;
            case R.id.btn_save://保存
                // Checks run in this order: name, phone present, phone format, detail address,
                // area. The first failure shows its message and returns before any request, so a
                // filled form with no picked area stops at the last check.
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    showMessage("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号码");
                    return;
                }
                // The phone text must also pass ToolUtils.checkPhone with the fixed prefix given
                // here; empty input never reaches this check.
                if (!ToolUtils.checkPhone("+86", etPhone.getText().toString())) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showMessage("请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(areaId)) {
                    showMessage("请选择地区");
                    return;
                }
                // Only the exact "add" type creates a record; every other type overwrites the
                // record named by addressId.
                if (intentType.equals("add")) {
                    addUserAddress(etAddress.getText().toString(), areaId, areaName, etNickName.getText().toString(), etPhone.getText().toString(), status);
                } else {
                    updateUserAddress(addressId, etAddress.getText().toString(), areaId, areaName, etNickName.getText().toString(), etPhone.getText().toString(), status);
                }
                break;
        }
    }


    // 选择地址
    private void selectAddress() {
        // Asset read and parse failures are caught, and the stack trace text is shown as a message
        // in place of the picker.
        try {
            final ArrayList<Province> data = new ArrayList<>();
            // The area tree is read and parsed again from the bundled asset on every tap of the
            // area row.
            String json = ConvertUtils.toString(getAssets().open("area_json.json"));
            data.addAll(JSON.parseArray(json, Province.class));
            AddressPicker picker = new AddressPicker(this, data);
            picker.setUseWeight(true);
            picker.setShadowVisible(true);
            picker.setTextSizeAutoFit(true);
            picker.setHideProvince(false);
            // The picker opens on this fixed preselection each time, not on the area already
            // chosen or loaded.
            picker.setSelectedItem("北京", "北京", "东城区");
            picker.setTopHeight(45);
            picker.setTopBackgroundColor(getResources().getColor(R.color.color_f8));
            picker.setTopLineVisible(false);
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
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    txtAddress.setTextColor(getResources().getColor(R.color.color_333333));
                    // The shown text and areaName are built the same way and skip a null city or
                    // county. A pick with no county therefore gives province plus city only.
                    txtAddress.setText(province.getAreaName() + (city == null ? "" : city.getAreaName()) + (county == null ? "" : county.getAreaName()));
                    // Takes the most specific level picked. With a county it uses the county's id;
                    // with county null and city set it uses the city's id; otherwise the
                    // province's.
                    areaId = county != null ? county.getAreaId() : city != null ? city.getAreaId() : province.getAreaId();
                    Timber.e("areaId===" + areaId);
                    areaName = province.getAreaName() + (city == null ? "" : city.getAreaName()) + (county == null ? "" : county.getAreaName());
                }
            });
            picker.show();
        } catch (Exception e) {
            showMessage(LogUtils.toStackTraceString(e));
        }
    }

    /**
     * 新增地址
     *
     * @param address  地址详情
     * @param areaId   区域主键ID
     * @param areaName 区域名称
     * @param nickName 收货人
     * @param phone    手机号
     * @param status   是否默认地址：1-是；2-否
     */
    private void addUserAddress(String address, String areaId, String areaName, String nickName, String phone, final String status) {
        // The loading overlay is dismissed on both outcomes. Success shows a toast and finishes
        // the screen, while failure keeps the form and shows the server's code and message.
        showLoading();
        Http.http.createApi(MineApi.class)
                .addUserAddress(address, areaId, areaName, nickName, phone, status)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("添加成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode, msg);
                    }
                });
    }

    // 根据地址主键id查询地址详情
    private void findAddress(String addressId) {
        // No overlay here, because callers first put the status view into loading. Success
        // switches to content and copies every field, including areaId and status, so saving
        // without re-picking sends the stored values. Failure switches to the error view, whose
        // tap retries.
        Http.http.createApi(MineApi.class).findAddress(addressId).compose(context.<AddressManagerDto>applySchedulers())
                .subscribe(new RequestCallBack<AddressManagerDto>() {
                    @Override
                    public void success(AddressManagerDto result) {
                        msvStatusView.showContent();
                        etNickName.setText(result.getName());
                        etPhone.setText(result.getPhone());
                        areaId = result.getAreaId();
                        areaName = result.getAreaName();
                        txtAddress.setText(result.getAreaName());
                        etAddress.setText(result.getAddress());
                        // Status is copied so the toggle continues from the loaded value and the
                        // icon matches it.
                        status = result.getStatus();
                        imgDefaultAddress.setImageResource(result.getStatus().equals("1") ? R.mipmap.moren : R.mipmap.bumoren);
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        msvStatusView.showError();
                        showMessage(errorCode, msg);
                    }
                });
    }

    /**
     * 编辑地址
     *
     * @param addressId      主键id
     * @param addressDetails 收货地址
     * @param region         区域主键ID
     * @param province       区域名称
     * @param receiver       收货人
     * @param mobilePhone    手机号
     * @param status         是否默认地址：1-是；2-否
     */
    private void updateUserAddress(String addressId, String addressDetails, String region, String province, String receiver, String mobilePhone, String status) {
        // Same loading and finish pattern as add, but it rewrites the record named by addressId.
        // The call site passes areaId as region and areaName as province.
        showLoading();
        Http.http.createApi(MineApi.class)
                .updateUserAddress(addressId, addressDetails, region, province, receiver, mobilePhone, status)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("修改成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode, msg);
                    }
                });
    }

    // 删除地址
    private void deleteUserAddress(String addressId) {
        // Reached only after the user confirms in the dialog. On success the screen closes, since
        // the record it showed is gone.
        showLoading();
        Http.http.createApi(MineApi.class).deleteUserAddress(addressId).compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("已删除", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showMessage(errorCode, msg);
                    }
                });
    }
}
