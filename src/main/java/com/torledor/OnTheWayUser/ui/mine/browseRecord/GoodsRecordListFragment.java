/*
 * Lists goods history as ten placeholder rows in a vertical list. onCreateView marks the fragment
 * prepared and calls lazyLoad, which acts once and only while the fragment is visible.
 */
package com.torledor.OnTheWayUser.ui.mine.browseRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 *
 * @describe 浏览记录->商品
 */
public class GoodsRecordListFragment extends BaseLazyFragment {

    @Bind(R.id.rcy_record)
    RecyclerView rcyRecord;


    private List<String> recordList;
    private BaseQuickAdapter recordAdapter;


    /**
     * Uses an empty arguments bundle; no data is passed in.
     */
    public static GoodsRecordListFragment newInstance() {
        Bundle args = new Bundle();
        GoodsRecordListFragment fragment = new GoodsRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Ten empty strings stand in for rows; convert binds nothing, so each row shows its layout
        // as inflated.
        recordList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            recordList.add("");
        }
        recordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_record_list, recordList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        rcyRecord.setLayoutManager(new LinearLayoutManager(context));
        rcyRecord.setAdapter(recordAdapter);



    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_record_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marked prepared before lazyLoad so its guard can pass; super creates the view
        // afterwards.
        mIsprepared = true;
        lazyLoad();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Runs the body only when prepared, visible and not yet loaded; the flag set next makes
        // later calls return at once.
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
