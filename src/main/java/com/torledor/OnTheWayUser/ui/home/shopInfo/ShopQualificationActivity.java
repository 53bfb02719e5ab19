/*
 * Lists a shop's qualification images in a vertical RecyclerView, one Glide-loaded image per row.
 * The shop id comes in through onGetBundle. initListener sends the first request and attaches
 * retry handlers to both the empty and error states. loadShopQualificationList then chooses
 * between the empty, content and error views based on the response.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家资质
 */

public class ShopQualificationActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Created in init with an empty list; each successful non-empty load replaces its data
     * wholesale.
     */
    private BaseQuickAdapter imgAdapter;

    private String shopId = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_qualification;
    }

    @Override
    protected void init(Bundle bundle) {
        msvStatusView.showLoading();
        imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_qualification_img, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each item is an image address, and a failed load shows the placeholder drawable
                // instead.
                Glide.with(ShopQualificationActivity.this.context).load(item).apply(new RequestOptions().error(R.drawable.img_zhanwei)).into((ImageView) helper.getView(R.id.image));
            }
        };
        rcyImg.setLayoutManager(new LinearLayoutManager(context));
        rcyImg.setAdapter(imgAdapter);
    }


    @Override
    protected void initListener() {
        // The first request is sent from here, using whatever shopId holds at this point; the
        // retry handlers below repeat it with the same id.
        loadShopQualificationList(shopId);
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                loadShopQualificationList(shopId);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                loadShopQualificationList(shopId);
            }
        });

    }


    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields an empty id rather than null.
        shopId = bundle.getString("shopId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 加载商家资质
     */
    private void loadShopQualificationList(String shopId) {
        Http.http.createApi(HomeApi.class).shopQualificationList(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<String>>() {
                    @Override
                    public void success(List<String> data) {
                        dismissLoading();
                        // A null or empty list shows the empty state, whose click handler retries.
                        // Content is shown only when there is at least one image.
                        if (data == null || data.size() == 0) {
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                            imgAdapter.setNewInstance(data);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The error state exposes the retry handler attached in initListener, and
                        // the code and message are shown to the user.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }
}
