/*
 * Shows a vertical list of store browsing records in a lazily loaded fragment, each row holding
 * its own nested list of coupons laid out with a flow layout. init fills the outer list with ten
 * empty strings; each time the outer adapter binds a row, convert builds a new two-entry coupon
 * adapter and attaches it to that row's rcy_coupon list. onCreateView marks the fragment prepared
 * and calls lazyLoad, which logs once, only when the fragment is both prepared and visible.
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
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 门店浏览记录列表
 **/
public class StoreRecordListFragment extends BaseLazyFragment {

     @Bind(R.id.rcy_record)
     RecyclerView rcyRecord;

     private BaseQuickAdapter recordAdapter;
     private List<String> recordList;
     /**
      * Holds only the coupon adapter from the most recent row bind; every convert call replaces
      * it, so it never refers to all rows at once.
      */
     private BaseQuickAdapter storeCouponAdapter;


     public static StoreRecordListFragment newInstance() {
          //  建议在newInstance方法构建Fragment对象。
          Bundle args = new Bundle();
          StoreRecordListFragment fragment = new StoreRecordListFragment();
          fragment.setArguments(args);
          return fragment;
     }

     @Override
     protected void init(Bundle savedInstanceState) {
          // Ten empty placeholder entries produce ten store rows; convert does not read their
          // values.
          recordList = new ArrayList<>();
          for (int i = 0;i<10;i++){
               recordList.add("");
          }
          recordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_record_list, recordList) {
               @Override
               protected void convert(BaseViewHolder helper, String item) {
                    //优惠券
                    List<String> couponList = new ArrayList<>();
                    // Two empty entries make every store row show two coupon items.
                    couponList.add("");
                    couponList.add("");
                    storeCouponAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_record_list_coupon, couponList) {
                         @Override
                         protected void convert(BaseViewHolder helper, String item) {

                         }
                    };
                    ((RecyclerView) helper.getView(R.id.rcy_coupon)).setLayoutManager(new FlowLayoutManager());
                    ((RecyclerView) helper.getView(R.id.rcy_coupon)).setNestedScrollingEnabled(false);
                    // A decoration is created on every bind but added only when the row's list has
                    // none, so a recycled row does not pile up extra spacing each time it is
                    // rebound.
                    FlowSpacesItemDecoration decoration = new FlowSpacesItemDecoration(0, 20, 15, 0);
                    ((RecyclerView) helper.getView(R.id.rcy_coupon)).setAdapter(storeCouponAdapter);
                    if (((RecyclerView) helper.getView(R.id.rcy_coupon)).getItemDecorationCount() == 0) {
                         ((RecyclerView) helper.getView(R.id.rcy_coupon)).addItemDecoration(decoration);
                    }
               }
          };

          rcyRecord.setLayoutManager(new LinearLayoutManager(context));
          rcyRecord.setAdapter(recordAdapter);

     }

     @Override
     protected void initListener() {

     }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // The prepared flag is set before lazyLoad so its guard can pass now if the fragment is
          // already visible; the view itself is returned by the base class.
          mIsprepared = true;
          lazyLoad();
          return super.onCreateView(inflater, container, savedInstanceState);
     }

     @Override
     protected void lazyLoad() {
          // Skips unless prepared, visible and not yet loaded; mHasLoadedOnce then blocks every
          // later call.
          if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
               return;
          }
          mHasLoadedOnce = true;
          Timber.e(getClass().getSimpleName()+":lazyLoad");

     }

     @Override
     protected int getViewId() {
          return R.layout.fragment_store_record_list;
     }
}
