/*
 * Goods search screen that lists past queries and server-supplied hot words as tag-style flow
 * lists above a SearchView. Past queries are kept in Hawk under "goods_history_key". historyList
 * and that stored list are what the delete icon clears. Submitting a query records it in that
 * history and opens SearchGoodsResultActivity with the query and the shop id. Tapping a history or
 * hot-word tag fills the SearchView and submits it, so it takes the same path. initListener
 * attaches listeners to both adapters, so init must have built them first.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.HotWordsDto;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity {
    @Bind(R.id.img_del)
    ImageView imgDel;
    @Bind(R.id.rcy_history)
    RecyclerView rcyHistory;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.rcy_hot)
    RecyclerView rcyHot;

    private BaseQuickAdapter historyAdapter;
    private BaseQuickAdapter hotAdapter;
    private List<String> historyList;
    /**
     * Defaults to empty and is passed unchanged to the results screen on each submit.
     */
    private String shopId = "";//店铺看商品，需要加上店铺查询

    /**
     * One decoration instance is shared by both flow lists.
     */
    private FlowSpacesItemDecoration flowSpacesItemDecoration;//间距

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The default of "" keeps shopId non-null when the caller sent no shop.
        shopId = bundle.getString("shopId", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call. Every later use of searchView, rcyHistory,
        // rcyHot or imgDel depends on it.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initSearchView();

        flowSpacesItemDecoration = new FlowSpacesItemDecoration(15, 12, 15, 12);

        //历史记录
        historyList = new ArrayList<>();
        // History is copied in only when a stored, non-empty list exists. historyList is the
        // adapter's starting list, and the delete icon later clears it.
        if (Hawk.get("goods_history_key") != null) {
            if (((List<String>) Hawk.get("goods_history_key")).size() != 0) {
                historyList.addAll((List<String>) Hawk.get("goods_history_key"));
            }
        }
        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_iv, historyList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txt_name, item);
            }
        };

        rcyHistory.setLayoutManager(new FlowLayoutManager());
        rcyHistory.setAdapter(historyAdapter);
        // The guard keeps the decoration from being added a second time if init runs again, which
        // would double the spacing.
        if (rcyHistory.getItemDecorationCount() == 0){
            rcyHistory.addItemDecoration(flowSpacesItemDecoration);//添加间距
        }

        //热词列表
        hotAdapter = new BaseQuickAdapter<HotWordsDto, BaseViewHolder>(R.layout.item_search_iv, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HotWordsDto item) {
                helper.setText(R.id.txt_name, item.getWordsName());
            }
        };

        rcyHot.setLayoutManager(new FlowLayoutManager());
        rcyHot.setAdapter(hotAdapter);
        if (rcyHot.getItemDecorationCount() == 0){
            rcyHot.addItemDecoration(flowSpacesItemDecoration);//添加间距
        }

    }

    private void initSearchView() {
        // Reaches the SearchView's inner text field, plate and submit area through AppCompat's ids
        // to restyle them. onActionViewExpanded then shows the field already open.
        TextView mSearchSrcTextView = searchView.findViewById(R.id.search_src_text);
        mSearchSrcTextView.setTextSize(14);
        mSearchSrcTextView.setTextColor(Color.parseColor("#333333"));
        mSearchSrcTextView.setHintTextColor(Color.parseColor("#999999"));

        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        searchView.onActionViewExpanded();
    }


    @Override
    protected void initListener() {

        // Loads the hot words as soon as listeners are set up. Their adapter starts empty until
        // the response arrives.
        hotWordList("1",1,10);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Empty queries are not recorded, but the code below still opens the results
                // screen with "".
                if (!StringUtil.isEmpty(query)) {
                    if (Hawk.get("goods_history_key") != null) {
                        if (((List<String>) Hawk.get("goods_history_key")).size() != 0) {
                            List<String> list = new ArrayList<>();
                            list.addAll((List<String>) Hawk.get("goods_history_key"));
                            boolean isContain = false;
                            // A query already in the history is left where it is rather than moved
                            // or added again.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).equals(query)) {
                                    isContain = true;
                                }
                            }
                            if (!isContain) {
                                // The cap is 20 entries. With 20 stored (size 20 > 19), the oldest
                                // at index 0 is dropped before appending, so the list stays at 20.
                                if (list.size() > 19) {
                                    list.remove(0);
                                    list.add(query);
                                } else {
                                    list.add(query);
                                }
                                Hawk.put("goods_history_key", list);
                            }
                            // The adapter is refreshed even when nothing changed, so the shown
                            // list matches storage.
                            historyAdapter.setList(list);
                        } else {
                            //历史搜索为空
                            List<String> list = new ArrayList<>();
                            list.add(query);
                            Hawk.put("goods_history_key", list);
                            historyAdapter.setList(list);
                        }
                    } else {
                        // No history is stored yet, so it starts with just this query.
                        List<String> list = new ArrayList<>();
                        list.add(query);
                        Hawk.put("goods_history_key", list);
                        historyAdapter.setList(list);
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("query", StringUtil.isEmpty(query) ? "" : query);
                bundle.putString("shopId", shopId);
                startActivity(bundle, SearchGoodsResultActivity.class);
                // Returning false leaves SearchView's own submit handling in place after this
                // listener has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String query = (String) adapter.getItem(position);
                // The true flag submits the query, which runs onQueryTextSubmit. An item from the
                // history is already present, so only navigation follows.
                searchView.setQuery(query,true);
            }
        });

        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HotWordsDto item = (HotWordsDto) adapter.getItem(position);
                 // A hot word goes through the same submit path and enters the history if it is
                 // new.
                 searchView.setQuery(item.getWordsName(), true);
            }
        });
    }

    @OnClick(R.id.img_del)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_del:
                // With the key deleted, the next submit finds null and starts a fresh one-entry
                // list.
                Hawk.delete("goods_history_key");
                historyList.clear();
                historyAdapter.setList(historyList);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The search field is focused again on every resume, including the return from the results
        // screen.
        searchView.requestFocus(searchView.getQuery().length());
    }

    private void hotWordList(String dataSource,int pageNo,int pageSize){
        // The request uses data source "1". On success the hot list is replaced with the result. A
        // failure is ignored, so the list stays as it was, empty on first load.
        Http.http.createApi(HomeApi.class).hotWordList(dataSource,1,10)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HotWordsDto>>() {
                    @Override
                    public void success(List<HotWordsDto> result) {
                        hotAdapter.setNewInstance(result);
                    }
                    @Override
                    public void fail(int code, String msg) {

                    }
                });
    }
}
