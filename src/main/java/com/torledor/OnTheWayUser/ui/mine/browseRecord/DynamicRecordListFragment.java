/*
 * Lists post history as ten placeholder rows in a vertical list. Each row holds a nested
 * three-column grid of five placeholder images. onCreateView marks the fragment prepared and calls
 * lazyLoad, whose body runs once, when the prepared and visible flags both hold.
 */
package com.torledor.OnTheWayUser.ui.mine.browseRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseLazyFragment;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * @describe 浏览记录->帖子
 */
public class DynamicRecordListFragment extends BaseLazyFragment {

    @Bind(R.id.rcy_record)
    RecyclerView rcyRecord;

    private List<String> recordList;
    private BaseQuickAdapter recordAdapter;


    /**
     * Uses an empty arguments bundle; callers pass no data.
     */
    public static DynamicRecordListFragment newInstance() {
        Bundle args = new Bundle();
        DynamicRecordListFragment fragment = new DynamicRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Ten empty strings stand in for rows, and convert never reads the item.
        recordList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            recordList.add("");
        }
        recordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_record_list, recordList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                // A new inner list and adapter are made on every bind, so a recycled row's grid is
                // rebuilt; five images in three columns give rows of 3 and 2.
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    imgList.add("");
                }
                BaseQuickAdapter imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_record_list_img, imgList) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {

                    }
                };
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                ((RecyclerView) helper.getView(R.id.rcy_img)).setLayoutManager(gridLayoutManager);
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 5, true);
                // Rows are recycled, so this check stops each rebind from adding another spacing
                // decoration to the same inner RecyclerView.
                if (((RecyclerView) helper.getView(R.id.rcy_img)).getItemDecorationCount() == 0) {
                    ((RecyclerView) helper.getView(R.id.rcy_img)).addItemDecoration(decoration);
                }
                ((RecyclerView) helper.getView(R.id.rcy_img)).setAdapter(imgAdapter);
            }
        };

        rcyRecord.setLayoutManager(new LinearLayoutManager(context));
        rcyRecord.setAdapter(recordAdapter);


    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_dynamic_record_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before lazyLoad so the prepared check can pass; super then creates the view.
        mIsprepared = true;
        lazyLoad();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the fragment is prepared and visible and has not loaded yet; setting the
        // flag first makes every later call return early.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        Timber.e(getClass().getSimpleName() + ":lazyLoad");

    }

    @Override
    protected void initListener() {

    }
}
