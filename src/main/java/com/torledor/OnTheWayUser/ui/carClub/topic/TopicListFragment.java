/*
 * Shows a two-column grid of ten placeholder rows whose titles alternate between two fixed strings
 * by position. It marks itself loaded the first time lazyLoad finds it both prepared and visible.
 * No data is fetched, and lazyLoad only logs.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 话题列表
 */
public class TopicListFragment extends BaseLazyFragment {

    @Bind(R.id.rcy_topic)
    RecyclerView rcyTopic;
    private BaseQuickAdapter topicAdapter;
    private List<String> topicList;

    /**
     * The arguments bundle is attached empty, and nothing here reads it.
     */
    public static TopicListFragment newInstance() {
        Bundle args = new Bundle();
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        topicList = new ArrayList<>();
        // The ten empty strings only set the row count. convert ignores the item value.
        for (int i = 0; i < 10; i++) {
            topicList.add("");
        }
        topicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_topic_list, topicList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Even positions (0, 2, ...) get the first title and odd positions get the second,
                // so row 3 shows the second string.
                if (helper.getAdapterPosition() % 2 == 0) {
                    helper.setText(R.id.txt_title, "买不起奔驰大G没所谓，全新SUV哈弗H5来了");
                } else {
                    helper.setText(R.id.txt_title, "车钥匙折叠三键");
                }
            }
        };

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyTopic.setLayoutManager(layoutManager);
        rcyTopic.setAdapter(topicAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the view as prepared, then tries lazyLoad. lazyLoad still returns early unless
        // mIsVisible is also true.
        mIsprepared = true;
        lazyLoad();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold. Once the flag below is set, any later call returns early
        // for as long as the flag stays true.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }
}
