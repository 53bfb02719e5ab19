/*
 * Lets the user pick a courier company for the shop given in the bundle. The list is loaded from
 * MineApi.afterSaleExpressCompany and shown through a MultiStatusView; tapping the error or empty
 * state reloads it. Tapping a row puts the chosen LogisticsCompanyBuildBean in a result intent
 * under "companyBuildBean" and passes it to finishResult.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.AfterBackGoodsDto;

import java.util.ArrayList;

/**
 * 选择快递公司
 */
public class SelectCourierCompanyActivity extends BaseActivity {

    @Bind(R.id.rcy_company)
    RecyclerView rcyCompany;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Stays "" when the bundle has no "shopId" key, and is sent as such.
     */
    private String shopId="";

    /**
     * Declared raw, so the item in the click handler comes back as Object and must be cast.
     */
    private BaseQuickAdapter companyAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_select_courier_company;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        // Starts with an empty list. Each row shows only the company name in txt_company.
        companyAdapter=new BaseQuickAdapter<AfterBackGoodsDto.LogisticsCompanyBuildBean, BaseViewHolder>(R.layout.item_select_company,new ArrayList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, AfterBackGoodsDto.LogisticsCompanyBuildBean logisticsCompanyBuildBean) {
                baseViewHolder.setText(R.id.txt_company,logisticsCompanyBuildBean.getName());
            }
        };
        rcyCompany.setLayoutManager(new LinearLayoutManager(context));
        rcyCompany.setAdapter(companyAdapter);
    }

    @Override
    protected void initListener() {

        // The first load starts here, after init has created the adapter that the reply fills.
        afterSaleExpressCompany(shopId);

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                afterSaleExpressCompany(shopId);
            }
        });

        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                afterSaleExpressCompany(shopId);
            }
        });

        // The position i indexes the adapter's current data, which setNewInstance replaced on the
        // last successful load. putExtra with this bean compiles only because the bean is
        // Serializable or Parcelable.
        companyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                AfterBackGoodsDto.LogisticsCompanyBuildBean companyBuildBean= (AfterBackGoodsDto.LogisticsCompanyBuildBean) baseQuickAdapter.getItem(i);
                Intent intent=new Intent();
                intent.putExtra("companyBuildBean",companyBuildBean);
                finishResult(intent);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        shopId= bundle.getString("shopId","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A null or empty company list shows the empty state. Otherwise setNewInstance swaps in the
     * received list as the adapter's data, so a reload replaces the old rows rather than appending
     * to them.
     */
    private void afterSaleExpressCompany(String shopId) {
        Http.http.createApi(MineApi.class).afterSaleExpressCompany(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<AfterBackGoodsDto>() {
                    @Override
                    public void success(AfterBackGoodsDto response) {
                        if (response.getLogisticsCompanyBuild()==null||response.getLogisticsCompanyBuild().size()==0){
                            msvStatusView.showEmpty();
                        }else {
                            msvStatusView.showContent();
                            companyAdapter.setNewInstance(response.getLogisticsCompanyBuild());
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Error state first, then the message; tapping the error view calls this
                        // method again with the same shopId.
                        msvStatusView.showError();

                        showMessage(code,msg);
                    }
                });
    }
}
