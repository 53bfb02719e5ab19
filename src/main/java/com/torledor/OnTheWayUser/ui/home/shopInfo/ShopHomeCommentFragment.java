/*
 * Shows a shop's reviews as a paged list with pull-to-refresh and load-more, under a row of
 * hot-word chips that filter it. lazyLoad fetches the chips and the first page. Chip taps, refresh
 * and the retry taps on the empty and error views restart at page 1, and load-more asks for the
 * next page. All of them go through shopComment, which reads the shared pageNumber, isRefresh and
 * hotWords fields. Each caller must set isRefresh before that call, because shopComment captures
 * it. commentRequestSeq makes only the newest response touch the views. init must run before the
 * other methods, since it reads shopId and creates the adapters they use.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.HotWordDto;
import com.torledor.OnTheWayUser.dto.ShopCommentDto;
import com.torledor.OnTheWayUser.dto.ShopCommentDto.GoodsCommentPicListBean;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

import timber.log.Timber;

/***
 * 商铺首页点评
 */
public class ShopHomeCommentFragment extends BaseAxLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by the generated ViewBinder from the layout ids and nulled on unbind.
     */
    @Bind(R.id.rcy_hot_word)
    RecyclerView rcyHotWord;
    @Bind(R.id.rcy_comment)
    RecyclerView rcyComment;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Renders labelList, whose index 0 is the "全部" chip that stands for no filter.
     */
    private BaseQuickAdapter labelAdapter;
    private List<HotWordDto.HotWordItem> labelList;
    private BaseQuickAdapter commentAdapter;
    /**
     * Read from the arguments in init. It stays "" until then.
     */
    private String shopId = "";
    /**
     * Current review filter sent with every comment request. "" means no filter, matching chip 0.
     */
    private String hotWords = "";
    private int pageNumber = 1; //当前页
    private int pageSize = 10;  //每页数量
    /**
     * Chooses replace (page 1) or append (later pages) for the next response. shopComment copies
     * it at call time.
     */
    private boolean isRefresh; //用来判断是否刷新
    /**
     * Incremented by each shopComment call. A response is applied only if it carries the latest
     * number.
     */
    private int commentRequestSeq;

    /**
     * The argument is stored under the "shopId" key that init reads back.
     */
    public static ShopHomeCommentFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("shopId", keyword);
        ShopHomeCommentFragment fragment = new ShopHomeCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads both chips and the first page with the filter cleared. isRefresh and hotWords are
     * set before shopComment runs, so the request uses the reset values.
     */
    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        loadHotWordList(shopId);
        pageNumber = 1;
        isRefresh = true;
        hotWords = "";
        shopComment(pageNumber, pageSize, shopId, hotWords);
        Timber.e(this.getClass().getSimpleName() + ":lazyLoad");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Stays visible until the first comment response switches to content, empty or error.
        msvStatusView.showLoading();

        Bundle bundle = getArguments();
        // Requires the arguments bundle set by newInstance.
        shopId = bundle.getString("shopId", "");
        labelList = new ArrayList<>();

        // The chosen chip gets the highlighted background and every other chip the white one.
        labelAdapter = new BaseQuickAdapter<HotWordDto.HotWordItem, BaseViewHolder>(R.layout.item_shop_home_hot_word, labelList) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, HotWordDto.HotWordItem item) {
                helper.setBackgroundResource(R.id.txt_name, item.isChoose()?R.drawable.bg_round_ffbd0b_15:R.drawable.bg_round_white_15);
                helper.setText(R.id.txt_name, item.getHotWord());
            }
        };
        rcyHotWord.setLayoutManager(new FlowLayoutManager());
        rcyHotWord.setNestedScrollingEnabled(false);
        FlowSpacesItemDecoration flowSpacesItemDecoration = new FlowSpacesItemDecoration(15,
                15, 15, 5);
        rcyHotWord.setAdapter(labelAdapter);
        // The count check keeps a second init on the same RecyclerView from stacking another
        // spacing decoration.
        if (rcyHotWord.getItemDecorationCount() == 0)
            rcyHotWord.addItemDecoration(flowSpacesItemDecoration);
        // Starts empty. shopComment later replaces or appends its data.
        commentAdapter = new BaseQuickAdapter<ShopCommentDto, BaseViewHolder>(R.layout.item_shop_home_comment, new ArrayList<>()) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, ShopCommentDto item) {
                Glide.with(context)
                        .load(item.getAvatar())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_user_name, item.getNickName());
                helper.setText(R.id.txt_time, item.getCreateTime());
                AndRatingBar ratingBar = helper.getView(R.id.el_ratingBar);
                // The rate must be a numeric string such as "4.5", or parseFloat throws.
                ratingBar.setRating(Float.parseFloat(item.getRate()));
                helper.setText(R.id.txt_content, item.getContent());
                // A fresh adapter is built for each bound row over that review's own picture list.
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ShopCommentDto.GoodsCommentPicListBean, BaseViewHolder>(R.layout.item_shop_home_comment_img, item.getGoodsCommentPicList()) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder helper, GoodsCommentPicListBean item) {
                        Glide.with(context)
                                .load(item.getImage())
                                .apply(GlideUtils.myRequestOptions())
                                .into((ImageView) helper.getView(R.id.item_img));
                        // The video badge is hidden when the type is "1", so type "1" is shown as
                        // a still image.
                        helper.setGone(R.id.img_video,item.getType().equals("1"));
                    }
                };
                baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                        GoodsCommentPicListBean goodsCommentPicListBean = (GoodsCommentPicListBean) adapter.getItem(position);
                        // Type "1" opens an image preview without a download button. Any other
                        // type is played as a video.
                        if (goodsCommentPicListBean.getType().equals("1")){
                            ImagePreview.getInstance()
                                    // 上下文
                                    .setContext(context)
                                    // 不显示下载按钮
                                    .setShowDownButton(false)
                                    // 设置图片并开始预览
                                    .setImage(goodsCommentPicListBean.getImage())
                                    .start();
                        }else {
                            PictureSelector.create(context)
                                    .externalPictureVideo(goodsCommentPicListBean.getImage());
                        }
                    }
                });

                // Three columns, with spacing added only when the row's RecyclerView has none yet,
                // since recycled rows are bound again.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3); //第二个参数是需要显示多少列
                ((RecyclerView)helper.getView(R.id.rcy_img)).setLayoutManager(gridLayoutManager);
                GridSpacingItemDecoration itemDecoration= new GridSpacingItemDecoration(3, 5, true);

                //设置item的间距
                if (((RecyclerView)helper.getView(R.id.rcy_img)).getItemDecorationCount()==0){
                    ((RecyclerView)helper.getView(R.id.rcy_img)).addItemDecoration(itemDecoration);
                }
                ((RecyclerView)helper.getView(R.id.rcy_img)).setAdapter(baseQuickAdapter);
            }
        };
        rcyComment.setLayoutManager(new LinearLayoutManager(context));
        rcyComment.setNestedScrollingEnabled(false);
        rcyComment.setAdapter(commentAdapter);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh and load-more both route to the overrides below.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        // Retrying from the empty view restarts at page 1 but keeps the current hot-word filter.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                shopComment(pageNumber, pageSize, shopId, hotWords);
            }
        });
        // Retry from the error view works the same way as the empty-view retry.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                shopComment(pageNumber, pageSize, shopId, hotWords);
            }
        });
        // Selecting a chip sets the filter and marks only that chip chosen, then refetches page 1.
        // Example: tapping position 2 sets hotWords to chip 2's word and unmarks chips 0, 1 and 3
        // onward. Position 0 clears the filter instead of sending "全部".
        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                HotWordDto.HotWordItem item= (HotWordDto.HotWordItem) adapter.getItem(position);
                if (position==0){
                    hotWords="";
                }else {
                    hotWords=item.getHotWord();
                }
                for (int i = 0; i < labelList.size(); i++) {
                    if (i==position){
                        labelList.get(i).setChoose(true);
                    }else {
                        labelList.get(i).setChoose(false);
                    }
                }
                // setChoose changes the items in place, so the adapter has to be told to redraw
                // every chip.
                labelAdapter.notifyDataSetChanged();
                pageNumber = 1;
                isRefresh = true;
                shopComment(pageNumber, pageSize, shopId, hotWords);
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_home_comment;
    }

    @Override
    public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
        // The page number advances before the request. fail() steps it back, so the next
        // load-more asks for the same page again.
        pageNumber++;
        // Marks the response as a page to append rather than a replacement list.
        isRefresh = false;
        shopComment(pageNumber, pageSize, shopId, hotWords);
    }

    /**
     * Pull-to-refresh restarts from page 1 with the current filter.
     */
    @Override
    public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        shopComment(pageNumber, pageSize, shopId, hotWords);
    }

    /**
     * On success, rebuilds the chips as "全部" (chosen) followed by each returned hot word
     * (unchosen). It also resets hotWords so the filter matches the chosen chip. It does not
     * request comments itself.
     */
    private void loadHotWordList(String shopId){
        Http.http.createApi(HomeApi.class)
                .shopHotWord(shopId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<HotWordDto>() {
                    @Override
                    public void success(HotWordDto dto) {
                        labelList.clear();
                        hotWords = "";
                        HotWordDto.HotWordItem hotWordItem1 = new HotWordDto.HotWordItem();
                        hotWordItem1.setChoose(true);
                        hotWordItem1.setHotWord("全部");
                        labelList.add(hotWordItem1);
                        for (String hotWord : dto.getHotWord()) {
                            HotWordDto.HotWordItem hotWordItem = new HotWordDto.HotWordItem();
                            hotWordItem.setChoose(false);
                            hotWordItem.setHotWord(hotWord);
                            labelList.add(hotWordItem);
                        }
                        labelAdapter.setList(labelList);
                    }

                    @Override
                    public void fail(int code, String message) {
                        // On failure the existing chips are left as they were.
                        context.showMessage(code,message);
                    }
                });
    }
    /**
     * Sends one page request. The callbacks first drop stale responses, then either replace the
     * list and status view (refresh) or append to it (load-more).
     */
    private void shopComment(int page, int size, String shopId,String hotWord){
        final int seq = ++commentRequestSeq;
        // Copied now because another request may change isRefresh before this response arrives.
        final boolean refresh = isRefresh;
        Http.http.createApi(HomeApi.class)
                .shopComment(page,size,shopId,hotWord)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ShopCommentDto>>() {
                    @Override
                    public void success(List<ShopCommentDto> list) {
                        // A newer request has been made since this one. The result is dropped, but
                        // a stale load-more still stops its spinner. Example: load-more is sent as
                        // seq 3, then a chip tap sends seq 4. When 3 returns, it no longer
                        // matches.
                        if (seq != commentRequestSeq) {
                            if (!refresh) smartRefresh.finishLoadMore();
                            return;
                        }
                        // On page 1, an empty result shows the empty view and turns load-more off.
                        // Otherwise the list is replaced and load-more turned back on.
                        if (refresh){
                            smartRefresh.finishRefresh();
                            if (list.size() == 0) {
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                commentAdapter.setNewInstance(list);
                            }
                        }else {
                            smartRefresh.finishLoadMore();
                            commentAdapter.addData(list);
                        }
                        // A short page marks the end. With pageSize 10, 7 items show no-more-data.
                        // Exactly 10 resets it, so a later load-more can still return an empty
                        // final page.
                        if (list.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        // Stale failures are dropped the same way as stale successes.
                        if (seq != commentRequestSeq) {
                            if (!refresh) smartRefresh.finishLoadMore();
                            return;
                        }
                        // A failed first page turns load-more off and replaces the list with the
                        // error view. A failed load-more keeps the list and steps the page back.
                        if (refresh) {
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);

                            msvStatusView.showError();
                        } else {
                            smartRefresh.finishLoadMore();
                            pageNumber--;
                        }
                        // The error message is shown for both first-page and load-more failures.
                        context.showMessage(code,message);
                    }
                });
    }
}
