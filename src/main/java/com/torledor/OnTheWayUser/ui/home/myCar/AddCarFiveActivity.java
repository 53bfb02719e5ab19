/*
 * Shows the car types under the production year chosen on the previous screen and adds the tapped
 * type to the user's cars through a server call. onGetBundle stores the year bean, logo URL and
 * name, and init reads those fields to fill the header and the list, so they only show if
 * onGetBundle ran first. initListener attaches the click handler to the adapter that init creates.
 * A tap sends the type id to addMyCar, and a successful request ends the screen with finishResult.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * @ClassName AddCarFiveActivity
 * @Description 添加配置
 */
public class AddCarFiveActivity extends BaseActivity {
    @Bind(R.id.rcy_type)
    RecyclerView rcyType;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Built in init and dereferenced in initListener, so init must run before initListener.
     */
    private BaseQuickAdapter typeAdapter;
    /**
     * Both strings stay empty when the bundle lacks the key, because onGetBundle reads them with
     * an empty default.
     */
    private String logoUrl = "";
    private String name = "";

    /**
     * Null when the bundle carries no "produceYearListBean"; the list then stays empty.
     */
    private CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean produceYearListBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        Glide.with(context).load(logoUrl).apply(GlideUtils.myRequestOptions()).into(ivLogo);
        // The name already holds the previous screen's text, two tabs and the chosen year, as
        // built by AddCarFourActivity, and a fixed suffix is added after it.
        tvName.setText(name + "年产");

        // Starts with an empty list, so the screen shows no rows until setNewInstance fills it.
        typeAdapter = new BaseQuickAdapter<CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean.CarTypeListBean, BaseViewHolder>(
                R.layout.item_add_car_type, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean.CarTypeListBean item) {
                helper.setText(R.id.tv_type, item.getCarType());
            }
        };
        rcyType.setLayoutManager(new LinearLayoutManager(context));
        rcyType.setAdapter(typeAdapter);

        if (produceYearListBean != null) {
            // The bean's car type list is handed to the adapter as its data.
            typeAdapter.setNewInstance(produceYearListBean.getCarTypeList());
        }
    }

    @Override
    protected void initListener() {
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean.CarTypeListBean item = (CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean.CarTypeListBean) adapter.getItem(position);
                // The tapped type's id is the product id sent to the server.
                addMyCar(item.getId());
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        produceYearListBean = (CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean) bundle.getSerializable("produceYearListBean");
        logoUrl = bundle.getString("logo", "");
        name = bundle.getString("name", "");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind view fields, which are null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Both outcomes dismiss the loading indicator shown here. Only success closes the screen,
     * through finishResult, which AddCarFourActivity answers under request code 1001. A failure
     * keeps the list open and shows the error code and message.
     */
    private void addMyCar(String productId) {
        showLoading();
        Http.http.createApi(HomeApi.class)
                .addMyCar(productId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String data) {
                        dismissLoading();
                        showMessage("添加成功");
                        finishResult();
                    }

                    @Override
                    public void fail(int code, String error) {
                        dismissLoading();
                        showMessage(code, error);
                    }
                });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_car_five;
    }
}
