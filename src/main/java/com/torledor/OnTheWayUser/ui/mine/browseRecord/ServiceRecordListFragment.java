/*
 * Shows a vertical list of service browsing records in a lazily loaded fragment. init fills the
 * list with ten empty strings and attaches an adapter whose convert does nothing, so each row
 * shows the item_service_record_list layout unchanged. onCreateView marks the fragment prepared
 * and calls lazyLoad, whose body runs at most once, only when the fragment is both prepared and
 * visible.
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
 * 服务浏览记录列表
 **/
public class ServiceRecordListFragment extends BaseLazyFragment {

     @Bind(R.id.rcy_record)
     RecyclerView rcyRecord;

     private BaseQuickAdapter recordAdapter;
     private List<String> recordList;


     public static ServiceRecordListFragment newInstance() {
          //  建议在newInstance方法构建Fragment对象。
          Bundle args = new Bundle();
          ServiceRecordListFragment fragment = new ServiceRecordListFragment();
          fragment.setArguments(args);
          return fragment;
     }

     @Override
     protected void init(Bundle savedInstanceState) {
          recordList = new ArrayList<>();
          // Ten placeholder entries give the adapter ten rows to draw; the empty strings carry no
          // data and convert never reads them.
          for (int i = 0;i<10;i++){
               recordList.add("");
          }
          recordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service_record_list, recordList) {
               @Override
               protected void convert(BaseViewHolder helper, String item) {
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
          // The prepared flag is set before lazyLoad is called so its guard can pass here if the
          // fragment is already visible; the returned view comes from the base class.
          mIsprepared = true;
          lazyLoad();
          return super.onCreateView(inflater, container, savedInstanceState);
     }

     @Override
     protected void lazyLoad() {
          // Returns early unless the fragment is prepared and visible and has not loaded yet;
          // setting mHasLoadedOnce right after makes every later call a no-op, so the log below
          // appears at most once.
          if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
               return;
          }
          mHasLoadedOnce = true;
          Timber.e(getClass().getSimpleName()+":lazyLoad");

     }

     @Override
     protected int getViewId() {
          return R.layout.fragment_service_record_list;
     }
}
