/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and lets them add, edit or
 * delete entries, or pick one to return to an order confirmation screen. init builds the adapter
 * and initListener wires listeners onto it, so init must run first. The list is fetched from
 * MineApi on every onResume, on a pull, on retry from the empty or error views, and after a
 * successful delete. intentType, read from the launching bundle, decides whether tapping a row
 * returns it as a goods-order address, returns it as a shopping-cart address, or does nothing.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.AddressManagerDto;
import com.torledor.OnTheWayUser.dto.GoodsOrderConfirmDto;
import com.torledor.OnTheWayUser.dto.ShopCartOrderConfirmDto;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 管理地址
 */
public class ManageAddressActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.rcy_address)
    RecyclerView rcyAddress;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.btn_add)
    Button btnAdd;

    /**
     * Raw adapter over AddressManagerDto rows; it is created in init and its data is replaced
     * wholesale by setNewInstance on each non-empty fetch.
     */
    private BaseQuickAdapter addressAdapter;
    /**
     * Selection mode: "2" returns a tapped address as a goods-order bean and "3" as a
     * shopping-cart bean. The default "1", or any other value, leaves a row tap without effect.
     */
    private String intentType = "1";

    @Override
    protected int getViewId() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Loading stays visible until the first fetch from onResume settles into content, empty or
        // error.
        msvStatusView.showLoading();

        // The adapter starts with an empty list, so no rows are drawn until the first fetch
        // succeeds.
        addressAdapter = new BaseQuickAdapter<AddressManagerDto, BaseViewHolder>(R.layout.item_manage_address, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, AddressManagerDto item) {

                // Name and phone share one line, separated by three spaces: "name   phone".
                helper.setText(R.id.txt_name_phone, item.getName() + "   " + item.getPhone());
                // setGone hides the view when its argument is true, so the default badge shows
                // only for status "1"; a status of "0" or "2" hides it.
                helper.setGone(R.id.txt_default, !item.getStatus().equals("1"));
                // Area name and street address are joined with no separator between them.
                helper.setText(R.id.txt_address, item.getAreaName() + item.getAddress());

            }
        };

        rcyAddress.setLayoutManager(new LinearLayoutManager(context));
        rcyAddress.setAdapter(addressAdapter);

    }

    @Override
    protected void initListener() {

        // The activity is its own OnRefreshListener; the method reference routes a pull to
        // onRefresh, which refetches.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        // Load-more is off because findUserAddress returns the whole list in one call.
        smartRefresh.setEnableLoadMore(false);

        // Only these two child ids report to the child listener; taps elsewhere on the row go to
        // the item listener set below.
        addressAdapter.addChildClickViewIds(R.id.ll_edit, R.id.btn_del);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row item is captured here, so the id sent for deletion is the one tapped
                // even if the list reloads while the dialog is open.
                AddressManagerDto addressManagerDto = (AddressManagerDto) adapter.getItem(position);

                Bundle bundle = new Bundle();
                // The bundle is built for both buttons, but only the edit branch uses it.
                bundle.putString("addressId", addressManagerDto.getId());

                switch (view.getId()) {
                    case R.id.btn_del:
                        CommomDialog dialog = new CommomDialog(context, R.style.dialog, "确定删除收货地址吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog d, boolean confirm) {
                                // The dialog closes on either choice; only a confirm goes on to
                                // deletion.
                                d.dismiss();
                                if (confirm) {
                                    deleteUserAddress(addressManagerDto.getId());
                                }
                            }
                        });
                        dialog.show();

                        break;
                    case R.id.ll_edit:
                        // EditAddressActivity receives "intent_type" = "edit" plus "addressId";
                        // the add button sends "add" with no id.
                        bundle.putString("intent_type", "edit");
                        startActivity(bundle, EditAddressActivity.class);

                        break;
                }

            }
        });

        // The empty state's image, button background and button text colour are set once here.
        msvStatusView.setViewImage(R.id.iv_empty, R.mipmap.xinzengdizhi);
        msvStatusView.setViewBg(R.id.btn_retry_empty, R.drawable.bg_no_order);
        msvStatusView.setViewTextColor(R.id.btn_retry_empty, Color.parseColor("#B8CBF0"));

        // Retry from the empty view and from the error view both return to loading and refetch,
        // the same request a pull makes.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                findUserAddress();
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                findUserAddress();
            }
        });

        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                AddressManagerDto addressManagerDto = (AddressManagerDto) adapter.getItem(position);

                // Both branches copy the same seven fields into the bean type the calling order
                // screen expects, put it under "addressBean" and finish with that result.
                if (intentType.equals("2")) {
                    GoodsOrderConfirmDto.DefaultAddressBean addressBean = new GoodsOrderConfirmDto.DefaultAddressBean();
                    addressBean.setAddress(addressManagerDto.getAddress());
                    addressBean.setAreaId(addressManagerDto.getAreaId());
                    addressBean.setAreaName(addressManagerDto.getAreaName());
                    addressBean.setId(addressManagerDto.getId());
                    addressBean.setName(addressManagerDto.getName());
                    addressBean.setPhone(addressManagerDto.getPhone());
                    addressBean.setStatus(addressManagerDto.getStatus());

                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    finishResult(intent);
                } else if (intentType.equals("3")) {
                    ShopCartOrderConfirmDto.DefaultAddressBean addressBean = new ShopCartOrderConfirmDto.DefaultAddressBean();
                    addressBean.setAddress(addressManagerDto.getAddress());
                    addressBean.setAreaId(addressManagerDto.getAreaId());
                    addressBean.setAreaName(addressManagerDto.getAreaName());
                    addressBean.setId(addressManagerDto.getId());
                    addressBean.setName(addressManagerDto.getName());
                    addressBean.setPhone(addressManagerDto.getPhone());
                    addressBean.setStatus(addressManagerDto.getStatus());

                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    finishResult(intent);
                }

            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

        // A missing key falls back to "1", the browse-only mode. This reads "intentType", a
        // different key from the "intent_type" sent to the editor.
        intentType = bundle.getString("intentType", "1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and registers the add button's click handler through the
        // activity's view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up changes made in EditAddressActivity once the user
        // comes back.
        findUserAddress();
    }


    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {

        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.btn_add:
                bundle.putString("intent_type", "add");
                startActivity(bundle, EditAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // A pull simply refetches; both fetch callbacks call finishRefresh to end the spinner.
        findUserAddress();

    }

    /**
     * 获取收货地址列表
     */
    private void findUserAddress() {

        Http.http.createApi(MineApi.class)
                .findUserAddress()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<AddressManagerDto>>() {
                    @Override
                    public void success(List<AddressManagerDto> result) {

                        // A null result and an empty result both show the empty view; the adapter
                        // keeps its previous rows behind it.
                        if (result != null && result.size() != 0) {
                            msvStatusView.showContent();
                            addressAdapter.setNewInstance(result);
                        } else {
                            msvStatusView.showEmpty();
                        }

                        // Called after either branch, so a spinner started by a pull stops once
                        // the data has arrived.
                        smartRefresh.finishRefresh();

                    }

                    @Override
                    public void fail(int code, String msg) {

                        // The error view replaces the list, and the server's code and message are
                        // also shown to the user.
                        msvStatusView.showError();

                        context.showMessage(code, msg);

                        smartRefresh.finishRefresh();
                    }
                });

    }

    /**
     * 删除收货地址
     *
     * @param addressId
     */
    private void deleteUserAddress(String addressId) {

        // A blocking loading indicator covers the request; both callbacks dismiss it.
        showLoading();

        Http.http.createApi(MineApi.class)
                .deleteUserAddress(addressId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {

                        dismissLoading();

                        showMessage("已删除", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));

                        // Reloading after the delete removes the row, or switches to the empty
                        // view if it was the last address.
                        findUserAddress();
                    }

                    @Override
                    public void fail(int code, String msg) {

                        dismissLoading();

                        showMessage(code, msg);

                    }
                });

    }

}
