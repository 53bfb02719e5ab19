/*
 * Lists after-sale orders page by page in a pull-to-refresh list. lazyLoad, pull-to-refresh and
 * the empty or error view's retry each request page 1 as a refresh, while load-more asks for the
 * next page. Every request goes through afterOrder, which shares pageNumber, isRefresh and
 * requestSeq with those callers. Refresh results replace the list and choose the empty or content
 * view, load-more results are appended, and a short page ends paging. Each row shows the shop,
 * status and refund total with its goods in a nested list; taps open the after-sale detail screen,
 * and btn_contact opens a chat with the shop.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.AfterOrderDto;
import com.torledor.OnTheWayUser.dto.enumDto.AfterOrderStatusEnum;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GoodsAfterSaleListFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rcy_after_sale)
    RecyclerView rcyAfterSale;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Raw type holding AfterOrderDto rows; it is created in init, and initListener registers its
     * listeners on it, so it has to exist by then.
     */
    private BaseQuickAdapter afterSaleAdapter;

    /**
     * Tells afterOrder whether the next request replaces the list (true) or appends to it (false).
     */
    private boolean isRefresh;
    /**
     * Incremented for every request; only the response that carries the latest number changes the
     * list.
     */
    private int requestSeq;
    /**
     * 1-based page to request; load-more increases it and a failed load-more steps it back.
     */
    int pageNumber = 1;
    int pageSize = 10;

    public static GoodsAfterSaleListFragment newInstance() {
        Bundle args = new Bundle();
        GoodsAfterSaleListFragment fragment = new GoodsAfterSaleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_after_sale_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        // Each row binds the shop logo and name, the status text, the goods count with the refund
        // total, and a nested goods list.
        afterSaleAdapter = new BaseQuickAdapter<AfterOrderDto, BaseViewHolder>(R.layout.item_goods_after_sale_list,new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, AfterOrderDto afterOrderDto) {
                Glide.with(GoodsAfterSaleListFragment.this.context)
                        .load(afterOrderDto.getShopLoge())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) holder.getView(R.id.img_logo));
                holder.setText(R.id.txt_shopName,afterOrderDto.getShopName());
                holder.setText(R.id.txt_status, AfterOrderStatusEnum.of(afterOrderDto.getStatus()));
                holder.setText(R.id.txt_info,"共" + afterOrderDto.getOrderGoods().getGoodsNum() + "件" +" 小计："+ "¥" +ToolUtils.formatDecimal(afterOrderDto.getRefundPrice()));
                // btn_view is hidden when the status is "3" or "4" and shown for any other status.
                holder.setGone(R.id.btn_view,afterOrderDto.getStatus().equals("3")||afterOrderDto.getStatus().equals("4"));

                // The nested list has exactly one entry, the row's getOrderGoods, and a new inner
                // adapter is built each time a row is bound.
                List<AfterOrderDto.OrderGoodsBean> orderGoodsBeans = new ArrayList<>();
                orderGoodsBeans.add(afterOrderDto.getOrderGoods());
                BaseQuickAdapter<AfterOrderDto.OrderGoodsBean, BaseViewHolder> adapter = new BaseQuickAdapter<AfterOrderDto.OrderGoodsBean,BaseViewHolder>(R.layout.item_goods_after_sale_list_iv,orderGoodsBeans) {
                    @Override
                    protected void convert(BaseViewHolder holderIv, AfterOrderDto.OrderGoodsBean orderGoodsBean) {
                        Glide.with(GoodsAfterSaleListFragment.this.context)
                                .load(orderGoodsBean.getThumbnailPic())
                                .apply(GlideUtils.myRequestOptions())
                                .into((ImageView) holderIv.getView(R.id.img_iv));
                        holderIv.setText(R.id.txt_goodsName,orderGoodsBean.getGoodsName());
                        holderIv.setText(R.id.txt_specificationValue,orderGoodsBean.getSpecificationValue());
                        holderIv.setText(R.id.txt_price,"¥" + ToolUtils.formatDecimal(orderGoodsBean.getPrice()));
                        holderIv.setText(R.id.txt_goodsNum,"x"+orderGoodsBean.getGoodsNum());
                    }
                };
                ((RecyclerView)holder.getView(R.id.rcy_goods)).setLayoutManager(new LinearLayoutManager(GoodsAfterSaleListFragment.this.context));
                ((RecyclerView) holder.getView(R.id.rcy_goods)).setAdapter(adapter);
                // Taps on the nested goods row open the same detail screen as a tap on the outer
                // row, using the outer row's id.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("afterOrderId", afterOrderDto.getId());
                        startActivity(bundle,AfterSaleDetailActivity.class);
                    }
                });
            }
        };
        rcyAfterSale.setLayoutManager(new LinearLayoutManager(context));
        rcyAfterSale.setAdapter(afterSaleAdapter);
    }

    @Override
    protected void initListener() {
        // Both gestures route to this fragment's onRefresh and onLoadMore.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        msvStatusView.setViewImage(R.id.iv_empty, R.mipmap.no_order);
        msvStatusView.setViewBg(R.id.btn_retry_empty, R.drawable.bg_no_order);
        msvStatusView.setViewTextColor(R.id.btn_retry_empty, Color.parseColor("#B8CBF0"));
        // Empty-view retry reloads page 1 as a refresh, the same as the error-view retry below.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                afterOrder(pageNumber,pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                afterOrder(pageNumber,pageSize);
            }
        });
        afterSaleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter's item at the tapped position supplies the id for the detail screen.
                AfterOrderDto afterOrderDto = (AfterOrderDto)adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("afterOrderId", afterOrderDto.getId());
                startActivity(bundle,AfterSaleDetailActivity.class);
            }
        });
        // Only btn_view and btn_contact report child clicks; the handler below branches on which
        // one was tapped.
        afterSaleAdapter.addChildClickViewIds(R.id.btn_view,R.id.btn_contact);
        afterSaleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AfterOrderDto afterOrderDto = (AfterOrderDto)adapter.getItem(position);
                Bundle bundle = new Bundle();
                int id = view.getId();
                if (id == R.id.btn_contact) {
                    // Open a one-to-one chat with the shop's customer service
                    ChatInfo chatInfo = new ChatInfo();
                    // The chat target is the IM id of the row's shop.
                    chatInfo.setId(afterOrderDto.getShopIm());
                    chatInfo.setChatName("客服中心");
                    chatInfo.setType(1);
                    bundle.putSerializable("chatInfo", chatInfo);
                    startActivity(bundle, ChatActivity.class);
                } else if (id == R.id.btn_view) {
                    bundle.putString("afterOrderId", afterOrderDto.getId());
                    startActivity(bundle,AfterSaleDetailActivity.class);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Sets the base class's mHasLoadedOnce flag, then loads page 1 as a refresh; Timber logs
        // the call at error level.
        mHasLoadedOnce = true;
        pageNumber = 1;
        isRefresh = true;
        afterOrder(pageNumber,pageSize);
        Timber.e(getClass().getSimpleName()+":lazyLoad");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances one page and appends; if the request fails, afterOrder moves pageNumber back so
        // the next load-more asks for the same page again.
        pageNumber++;
        isRefresh = false;
        afterOrder(pageNumber,pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1 and replaces the list.
        pageNumber = 1;
        isRefresh = true;
        afterOrder(pageNumber,pageSize);
    }

    private void afterOrder(int page,int size){
        // refresh and seq are captured now because the fields can change before the response
        // arrives.
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(MineApi.class)
                .afterOrder(page,size)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<AfterOrderDto>>() {
                    @Override
                    public void success(List<AfterOrderDto> result) {
                        // Stale response: if load-more for page 2 gets seq 5 and a pull-to-refresh
                        // then gets seq 6, page 2's result arrives with 5 != 6. It only stops the
                        // load-more spinner and is dropped, and page 1's result fills the list.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A refresh that returns no rows shows the empty view and leaves the
                        // adapter's old data in place; a refresh that returns rows replaces the
                        // list.
                        if (refresh){
                            smartRefresh.finishRefresh();
                            if (result.size() == 0){
                                msvStatusView.showEmpty();
                            }else {
                                msvStatusView.showContent();
                                afterSaleAdapter.setNewInstance(result);
                            }
                        }else {
                            smartRefresh.finishLoadMore();
                            afterSaleAdapter.addData(result);
                        }
                        // With pageSize 10, a page of 7 rows ends paging. A full page of 10
                        // re-enables load-more, and if the next page is empty, nothing is appended
                        // and paging ends.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        // A stale failure only stops a pending load-more spinner and leaves
                        // pageNumber unchanged, because the newer request has already set it.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed refresh switches to the full-screen error view; a failed
                        // load-more keeps the rows and steps the page back.
                        if (refresh){
                            smartRefresh.finishRefresh();
                            msvStatusView.showError();
                        }else{
                            smartRefresh.finishLoadMore();
                            pageNumber--;
                        }
                        // Both failure cases show the server's code and message.
                        context.showMessage(code,message);
                    }
                });
    }

}
