/*
 * Lists car care stores, with the rows filled from lists of empty strings. init styles the search
 * box, prepares the district choices, and attaches an adapter whose rows each build their own
 * nested coupon and service lists. onViewClicked handles the sort bar. The address button opens a
 * district popup anchored at the bar, the distance and praise buttons swap which label is
 * highlighted, and the cart icon opens the shopping cart.
 */
package com.torledor.OnTheWayUser.ui.home.carCare;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.SortListVerticalPopupView;
import com.torledor.OnTheWayUser.dto.PopupviewItemDto;
import com.torledor.OnTheWayUser.ui.home.shoppingCart.ShoppingCartActivity;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CarCareStoreListActivity extends BaseActivity {
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.txt_distance)
    TextView txtDistance;
    @Bind(R.id.ll_distance)
    LinearLayout llDistance;
    @Bind(R.id.txt_praise)
    TextView txtPraise;
    @Bind(R.id.ll_praise)
    LinearLayout llPraise;
    @Bind(R.id.ll_sort_top)
    LinearLayout llSortTop;
    @Bind(R.id.rcy_store)
    RecyclerView rcyStore;

    private BaseQuickAdapter storesAdapter;
    /**
     * storeCouponAdapter and storeServiceAdapter are reassigned on every row bind, so each holds
     * only the adapter of the most recently bound row.
     */
    private BaseQuickAdapter storeCouponAdapter;
    private BaseQuickAdapter storeServiceAdapter;
    private List<String> storesList;
    /**
     * These are the district choices shown by the address popup. init marks the first one as
     * selected, and no code here changes the flags afterwards.
     */
    private List<PopupviewItemDto> itemDtos;

    @Override
    protected int getViewId() {
        return R.layout.activity_car_care_store_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();
        itemDtos = new ArrayList<>();
        itemDtos.add(new PopupviewItemDto(true, "官渡区"));
        itemDtos.add(new PopupviewItemDto(false, "西山区"));
        itemDtos.add(new PopupviewItemDto(false, "五华区"));
        itemDtos.add(new PopupviewItemDto(false, "呈贡区"));
        //门店列表适配器
        storesList = new ArrayList<>();
        // The four entries give the store list four rows; convert never reads the item value.
        storesList.add("");
        storesList.add("");
        storesList.add("");
        storesList.add("");
        storesAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_care_store_list, storesList) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                //优惠券适配器
                List<String> couponList = new ArrayList<>();
                couponList.add("");
                couponList.add("");
                couponList.add("");
                // A fresh coupon adapter with three entries is created on each bind, so every
                // bound row gets its own coupon list.
                storeCouponAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_store_coupon, couponList) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {

                    }
                };
                ((RecyclerView) holder.getView(R.id.rcy_coupon)).setLayoutManager(new FlowLayoutManager());
                ((RecyclerView) holder.getView(R.id.rcy_coupon)).setNestedScrollingEnabled(false);
                FlowSpacesItemDecoration flowSpacesItemDecoration = new FlowSpacesItemDecoration(0, 20, 15, 0);
                ((RecyclerView) holder.getView(R.id.rcy_coupon)).setAdapter(storeCouponAdapter);
                // convert runs again each time a recycled row is rebound. Checking the decoration
                // count keeps the spacing decoration from being added a second time and stacking
                // up.
                if (((RecyclerView) holder.getView(R.id.rcy_coupon)).getItemDecorationCount() == 0) {
                    ((RecyclerView) holder.getView(R.id.rcy_coupon)).addItemDecoration(flowSpacesItemDecoration);
                }
                //服务适配器
                List<String> serviceList = new ArrayList<>();
                serviceList.add("");
                serviceList.add("");
                serviceList.add("");
                serviceList.add("");
                serviceList.add("");
                // Five services in the 3-column grid below lay out as one row of three and one row
                // of two.
                storeServiceAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_store_service, serviceList) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {

                    }
                };
                ((RecyclerView) holder.getView(R.id.rcy_service)).setLayoutManager(new GridLayoutManager(CarCareStoreListActivity.this.context, 3));
                ((RecyclerView) holder.getView(R.id.rcy_service)).setAdapter(storeServiceAdapter);
            }
        };
        // The store list scrolls vertically, with one store per row.
        rcyStore.setLayoutManager(new LinearLayoutManager(context));
        rcyStore.setAdapter(storesAdapter);
    }

    private void initSearchView() {
        // The search box's inner text field and background frames are reached through appcompat's
        // internal view ids.
        TextView textView = (TextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // setTextSize(float) takes scaled pixels, so the query text is 14sp.
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setHintTextColor(Color.parseColor("#999999"));
        // Clearing the plate and submit-area backgrounds removes the default frames drawn behind
        // the query text and the submit button.
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers only after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_cart, R.id.ll_address, R.id.ll_distance, R.id.ll_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cart:
                // Opens the shopping cart through the base-class helper, passing null as its first
                // argument.
                startActivity(null, ShoppingCartActivity.class);
                break;
            case R.id.ll_address:
                // The popup is anchored at the sort bar and lists itemDtos. Picking an entry only
                // writes its name into the address label; the store list is not reloaded.
                new XPopup.Builder(context).atView(llSortTop).asCustom(new SortListVerticalPopupView(context, itemDtos, new SortListVerticalPopupView.OnSelectListener() {
                    @Override
                    public void onSelect(int position, PopupviewItemDto item) {
                        CarCareStoreListActivity.this.txtAddress.setText(item.getName());
                    }
                })).show();
                break;
            case R.id.ll_distance:
                // Distance and praise act as a two-way toggle: the tapped label turns #FFBA04 and
                // the other goes back to #666666. Nothing in this method reorders the list itself.
                txtDistance.setTextColor(Color.parseColor("#FFBA04"));
                txtPraise.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ll_praise:
                txtPraise.setTextColor(Color.parseColor("#FFBA04"));
                txtDistance.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }
}
