/*
 * Shows a product's parameters as name and value rows, with an attention note above them. Nothing
 * is fetched here: lazyLoad reads both the note and the parameter list from the hosting
 * GoodsDetailActivity, so the fragment must be attached to that activity.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.GoodsDetailDto;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GoodsParamsFragment extends BaseAxLazyFragment {

    @Bind(R.id.rcy_params)
    RecyclerView rcyParams;
    @Bind(R.id.txt_attention)
    TextView txtAttention;
    private BaseQuickAdapter paramsAdapter;
    private List<GoodsDetailDto.GoodsParamListBean> paramsList = new ArrayList<>();
    /**
     * Default text until lazyLoad replaces it with the activity's value.
     */
    private String attention = "无";

    public static GoodsParamsFragment newInstance() {
        Bundle args = new Bundle();
        GoodsParamsFragment fragment = new GoodsParamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter starts over the empty paramsList and is refilled in lazyLoad.
        paramsAdapter = new BaseQuickAdapter<GoodsDetailDto.GoodsParamListBean, BaseViewHolder>(R.layout.item_goods_detail_params, paramsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailDto.GoodsParamListBean item) {
                helper.setText(R.id.txt_paramName, item.getParamName());
                helper.setText(R.id.txt_paramValue, item.getParamValue());
            }
        };
        rcyParams.setLayoutManager(new LinearLayoutManager(context));
        rcyParams.setNestedScrollingEnabled(false);
        rcyParams.setAdapter(paramsAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = true;
        // The cast requires the host to be GoodsDetailActivity; otherwise it throws
        // ClassCastException.
        attention = ((GoodsDetailActivity) context).getAttention();
        txtAttention.setText(attention);
        paramsList = ((GoodsDetailActivity) context).getGoodsParamList();
        // The activity's list becomes the adapter's data, and paramsList now refers to that same
        // list.
        paramsAdapter.setNewInstance(paramsList);
        Timber.e(getClass().getSimpleName() + ":lazyLoad");

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_params;
    }

}
