/*
 * Shows a shop's address, phone and opening hours in a lazily loaded fragment, and routes taps on
 * its rows to the qualification, complaint, chat and dialer screens. The shop id arrives through
 * the arguments bundle from newInstance and is read in init. lazyLoad and the status view's error
 * retry both call loadShopDetails, whose success fills the labels and stores the chat id and
 * service phone that the click handler uses later. Dialing goes through EasyPermissions: results
 * come back through onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.ShopDetailDto;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * 商家首页的简介
 */

public class ShopHomeIntroductionFragment extends BaseAxLazyFragment implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_open_time)
    TextView tvOpenTime;
    @Bind(R.id.rl_kefu)
    RelativeLayout rlKefu;
    @Bind(R.id.rl_shop_qualification)
    RelativeLayout rlShopQualification;
    @Bind(R.id.rl_complaint)
    RelativeLayout rlComplaint;
    @Bind(R.id.img_phone)
    ImageView imgPhone;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;





    /**
     * Read from the arguments in init, then used as the request parameter and put into the bundle
     * built on each click.
     */
    private String shopId = "";
    /**
     * Stays empty until loadShopDetails succeeds, then holds the shop's im id used as the chat
     * target.
     */
    private String shopIm = "";
    /**
     * Empty until details load, so a phone tap before that only shows the not-set message.
     */
    private String serviceTel = "";

    /**
     * Stores the id under key shopId, the same key init reads back with getArguments, so the
     * fragment is expected to be created through this method.
     */
    public static ShopHomeIntroductionFragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        ShopHomeIntroductionFragment fragment = new ShopHomeIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_home_introduction;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state is shown up front, but nothing is requested here; the first request
        // waits for lazyLoad.
        msvStatusView.showLoading();
        shopId = getArguments().getString("shopId", "");

    }
    @Override
    protected void initListener() {
        // Only the error state gets a retry handler, because fail is the only path that switches
        // the status view to error.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                loadShopDetails(shopId);
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }





    @Override
    protected void lazyLoad() {
        // The inherited flag is set before the request is sent, whether or not the request later
        // succeeds.
        mHasLoadedOnce = true;
        loadShopDetails(shopId);
        Timber.e(getClass().getSimpleName()+":lazyLoad");
    }

    @OnClick({R.id.rl_kefu, R.id.rl_complaint, R.id.rl_shop_qualification,
            R.id.img_phone})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId",shopId);
        // All cases share the bundle built above carrying shopId, though the phone case does not
        // use it.
        switch (view.getId()) {
            case R.id.img_phone:
                // An empty number, including the initial value before details load, ends with a
                // message instead of a permission request.
                if (TextUtils.isEmpty(serviceTel)){
                    context.showMessage("暂未设置客服电话");
                }else {
                    onPermission();
                }
                break;
            //商家资质
            case R.id.rl_shop_qualification:
                startActivity(bundle,ShopQualificationActivity.class);
                break;
                //客服
            case R.id.rl_kefu:
                // Login state comes from Hawk with false as the default, so a missing key counts
                // as logged out. The return keeps the chat from opening, and confirming the dialog
                // opens login with no extras.
                if (!Hawk.get("has_login",false)){
                    new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                startActivity(null, LoginActivity.class);
                            }
                        }
                    }).show();
                    return;
                }
                // The chat target is the im id from the last successful details load, shown under
                // a fixed service-center title.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(shopIm);
                chatInfo.setChatName("客服中心");
                chatInfo.setType(1);
                bundle.putSerializable("chatInfo", chatInfo);
                startActivity(bundle, ChatActivity.class);
                break;
                //投诉
            case R.id.rl_complaint:
                startActivity(bundle,ComplaintShopActivity.class);

                break;

                default:

        }
    }

    /**
     * 加载商家详情
     */
    private void loadShopDetails(String shopId) {
        // Both callbacks update the status view, so the loading state set before each call is
        // always replaced by content or error.
        Http.http.createApi(HomeApi.class).shopDetails(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ShopDetailDto>() {
                    @Override
                    public void success(ShopDetailDto data) {
                        msvStatusView.showContent();
                        shopIm = data.getIm();
                        serviceTel = data.getServiceTel();
                        tvAddress.setText("地址：" + data.getAddress());
                        tvPhone.setText("商家电话：" + data.getServiceTel());
                        // With start 09:00 and end 21:00, the label reads 营业时间：09:00~21:00.
                        tvOpenTime.setText("营业时间：" + data.getBusineStartTime() + "~" + data.getBusineEndTime());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Switching to error exposes the retry listener set in initListener.
                        msvStatusView.showError();
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * Dials immediately when CALL_PHONE is already held. Otherwise it asks for the permission with
     * request code 10101, which onPermissionsGranted checks before dialing.
     */
    public void onPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            ToolUtils.dialPhoneNumber(context, serviceTel);
        } else {
            EasyPermissions.requestPermissions(this,
                    "申请获取相关权限", 10101, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Timber.e("权限获取成功" + requestCode);
        // Only results for the dial request code that include CALL_PHONE place a call, using the
        // number stored at that moment.
        if (requestCode == 10101 && perms.contains(Manifest.permission.CALL_PHONE)) {
            ToolUtils.dialPhoneNumber(context, serviceTel);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Timber.e("权限获取失败" + requestCode);
        context.showMessage("权限获取失败，无法使用此功能~");
        // The message appears on every denial. When the user has chosen not to be asked again, a
        // new request would not show the system prompt, so the settings dialog points them to
        // enable the permission manually.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build()
                    .show();
        }
    }


}
