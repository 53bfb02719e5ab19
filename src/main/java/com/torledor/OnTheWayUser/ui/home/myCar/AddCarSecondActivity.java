/*
 * Loads the vendors and models of one brand, lets the user filter them by text and passes the
 * tapped model to AddCarThirdActivity. brandChildList fetches the data using the brandId from
 * onGetBundle and replaces vendorListBeanList, which holds the full set. Each vendor row builds
 * its own nested list of models. A search narrows a vendor's model list in place and records the
 * original in originalModeLists. restoreModeLists puts the originals back before each new search
 * and when the query is cleared. A success result for request 1001 from the next screen closes
 * this one as well.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.CarInfoDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName AddCarSecondActivity
 * @Description 选择车型
 */
public class AddCarSecondActivity extends BaseActivity {
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.rcy_car_model)
    RecyclerView rcyCarModel;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_car)
    TextView tvCar;
    /**
     * Outer adapter whose rows are vendors; each row holds a nested model list.
     */
    private BaseQuickAdapter modelAdapter;

    /**
     * Set from the bundle in onGetBundle and sent with the request; it is null when the key is
     * absent, since no default is given.
     */
    private String brandId = "";
    private String logo = "";
    /**
     * Starts empty and is replaced by the server's vendor list. Searches always filter this full
     * list, not the list the adapter is currently showing.
     */
    private List<CarInfoDto.VendorListBean> vendorListBeanList;
    /**
     * Full model lists of the vendors whose lists the search has narrowed, restored before the
     * next search and on reset.
     */
    private final Map<CarInfoDto.VendorListBean, List<CarInfoDto.VendorListBean.ModeListBean>> originalModeLists = new IdentityHashMap<>();

    /**
     * Without this step a later search would filter a list the last search had already narrowed.
     * For example, a vendor with models A1, A2 and B1 searched for "A" keeps [A1, A2]; a following
     * search for "B" first gets [A1, A2, B1] back and ends with [B1]. Clearing the map afterwards
     * keeps a later call from restoring stale lists.
     */
    private void restoreModeLists() {
        for (Map.Entry<CarInfoDto.VendorListBean, List<CarInfoDto.VendorListBean.ModeListBean>> entry : originalModeLists.entrySet()) {
            entry.getKey().setModeList(entry.getValue());
        }
        originalModeLists.clear();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 修改搜索框样式
        initSearchView();

        vendorListBeanList = new ArrayList<>();
        modelAdapter = new BaseQuickAdapter<CarInfoDto.VendorListBean, BaseViewHolder>(
                R.layout.item_add_car_model, vendorListBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, CarInfoDto.VendorListBean item) {
                helper.setText(R.id.tv_car_type, item.getVendor());
                // A new nested adapter is built on every bind from the vendor's current model
                // list, so filtered lists appear once setList rebinds the rows.
                BaseQuickAdapter<CarInfoDto.VendorListBean.ModeListBean, BaseViewHolder> adapter =
                        new BaseQuickAdapter<CarInfoDto.VendorListBean.ModeListBean, BaseViewHolder>(
                                R.layout.item_add_car_model_iv, item.getModeList()) {
                            @Override
                            protected void convert(BaseViewHolder helper, CarInfoDto.VendorListBean.ModeListBean item) {
                                helper.setText(R.id.tv_name, item.getModel());
                            }
                        };
                ((RecyclerView) helper.getView(R.id.rcy_iv)).setLayoutManager(new LinearLayoutManager(AddCarSecondActivity.this.context));
                ((RecyclerView) helper.getView(R.id.rcy_iv)).setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        CarInfoDto.VendorListBean.ModeListBean modeListBean = (CarInfoDto.VendorListBean.ModeListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("modeListBean", modeListBean);
                        bundle.putString("logo", logo);
                        // Vendor and model names are joined with no separator.
                        bundle.putString("name", item.getVendor() + modeListBean.getModel());
                        startForResult(bundle, 1001, AddCarThirdActivity.class);
                    }
                });
            }
        };
        rcyCarModel.setLayoutManager(new LinearLayoutManager(context));
        rcyCarModel.setAdapter(modelAdapter);
    }

    private void initSearchView() {
        // These ids name AppCompat's own child views inside SearchView.
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));

        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);

        // 清除按钮：清空输入并取消焦点
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // The listener is attached only if the button is clickable at setup time. Emptying the
        // text fires onQueryTextChange with empty text, which restores the full list.
        if (closeButton.isClickable()) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }


    @Override
    protected void initListener() {
        // Starts the load when the listeners are set up; a search made before it returns filters
        // an empty list.
        brandChildList();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Restoring first means each search starts from the full model lists.
                restoreModeLists();
                List<CarInfoDto.VendorListBean> vendorListBeans = new ArrayList<>();
                for (CarInfoDto.VendorListBean vendorListBean : vendorListBeanList) {
                    // Substring match is case-sensitive. A vendor whose name matches is kept with
                    // all its models, and its models are not filtered.
                    if (vendorListBean.getVendor().contains(query)) {
                        vendorListBeans.add(vendorListBean);
                    } else {
                        List<CarInfoDto.VendorListBean.ModeListBean> modeList = new ArrayList<>();
                        for (CarInfoDto.VendorListBean.ModeListBean modeListBean : vendorListBean.getModeList()) {
                            if (modeListBean.getModel().contains(query)) {
                                modeList.add(modeListBean);
                            }
                        }
                        if (modeList.size() > 0) {
                            // The map keys by reference, so lookups do not rely on the beans'
                            // equals or hashCode, which could shift once setModeList changes the
                            // bean.
                            originalModeLists.put(vendorListBean, vendorListBean.getModeList());
                            vendorListBean.setModeList(modeList);
                            vendorListBeans.add(vendorListBean);
                        }
                    }
                }
                modelAdapter.setList(vendorListBeans);
                searchView.clearFocus();
                // Returning false lets the SearchView go on with its default handling of the
                // submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query resets the list; other edits do nothing until the user
                // submits.
                if (TextUtils.isEmpty(newText)) {
                    restoreModeLists();
                    modelAdapter.setList(vendorListBeanList);
                    searchView.clearFocus();
                }
                return false;
            }
        });

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        brandId = bundle.getString("brandId");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success from the later screens back to the caller.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finishResult();
        }
    }

    /**
     * 车型
     */
    private void brandChildList() {
        Http.http.createApi(HomeApi.class)
                .brandChildList(brandId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CarInfoDto>() {
                    @Override
                    public void success(CarInfoDto data) {
                        // With null data nothing is shown, and the screen stays open with an empty
                        // list.
                        if (data != null && !data.equals("")) {
                            Glide.with(context).load(data.getLogo()).apply(GlideUtils.myRequestOptions()).into(ivLogo);
                            tvCar.setText(data.getName());
                            logo = data.getLogo();
                            // The field now points at the server's list, so searches and resets
                            // use it from here on.
                            vendorListBeanList = data.getVendorList();
                            modelAdapter.setList(vendorListBeanList);
                        }

                    }

                    @Override
                    public void fail(int code, String error) {
                        showMessage(error);
                        // On failure the error is shown and the screen closes, since there is
                        // nothing to choose from.
                        finish();
                    }
                });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_car_second;
    }
}
