/*
 * Connects HomeFragment's view fields to the views of its inflated home layout and sends clicks
 * back into it. bind looks up each view by resource id inside the source view, casts it to the
 * field's declared type and stores it on the target. Twelve of those views also get a click
 * listener that forwards to the target's single onViewClicked method, which tells them apart by
 * view id. unbind clears every field that bind filled, so the fragment must be bound again before
 * those fields are used after an unbind.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lany.banner.BannerView;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

/**
 * The type parameter lets the same binder fill HomeFragment or any subclass of it, since it only
 * writes fields and calls onViewClicked, both declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from the source, findRequiredView throws, and if a view has the wrong
   * class, castView throws; the quoted description names the field or method involved, so the
   * error shows which binding failed. The exception propagates, so binding stops at the first such
   * failure and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener. The listener is set on the
    // looked-up view, which is the same object stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
    target.llCar = finder.castView(view, R.id.ll_car, "field 'llCar'");
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a
    // double tap on this row opens its screen only once. doClick then hands the view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same pattern repeats for every clickable view. All of them share one handler, so a new
    // clickable view also needs its own case for its id in onViewClicked.
    view = finder.findRequiredView(source, R.id.img_qr, "field 'imgQr' and method 'onViewClicked'");
    target.imgQr = finder.castView(view, R.id.img_qr, "field 'imgQr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one expression, because the lookup
    // result is not needed again.
    target.imgRed = finder.castView(finder.findRequiredView(source, R.id.img_red, "field 'imgRed'"), R.id.img_red, "field 'imgRed'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner, the category grid and the recommend tiles bound here are filled later by
    // HomeFragment's network callbacks, not during binding.
    target.bannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
    target.rcyHomeFunction = finder.castView(finder.findRequiredView(source, R.id.rcy_home_function, "field 'rcyHomeFunction'"), R.id.rcy_home_function, "field 'rcyHomeFunction'");
    target.txtModuleName1 = finder.castView(finder.findRequiredView(source, R.id.txt_moduleName_1, "field 'txtModuleName1'"), R.id.txt_moduleName_1, "field 'txtModuleName1'");
    target.txtDescription1 = finder.castView(finder.findRequiredView(source, R.id.txt_description_1, "field 'txtDescription1'"), R.id.txt_description_1, "field 'txtDescription1'");
    target.imgRecommend1 = finder.castView(finder.findRequiredView(source, R.id.img_recommend_1, "field 'imgRecommend1'"), R.id.img_recommend_1, "field 'imgRecommend1'");
    // The four recommend rows are clickable, while their name, description and image children are
    // bound only as fields. A tap on a child therefore reaches the row's listener unless that
    // child is itself clickable.
    view = finder.findRequiredView(source, R.id.ll_recommend_1, "field 'llRecommend1' and method 'onViewClicked'");
    target.llRecommend1 = finder.castView(view, R.id.ll_recommend_1, "field 'llRecommend1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRecommend2 = finder.castView(finder.findRequiredView(source, R.id.img_recommend_2, "field 'imgRecommend2'"), R.id.img_recommend_2, "field 'imgRecommend2'");
    target.txtModuleName2 = finder.castView(finder.findRequiredView(source, R.id.txt_moduleName_2, "field 'txtModuleName2'"), R.id.txt_moduleName_2, "field 'txtModuleName2'");
    target.txtDescription2 = finder.castView(finder.findRequiredView(source, R.id.txt_description_2, "field 'txtDescription2'"), R.id.txt_description_2, "field 'txtDescription2'");
    view = finder.findRequiredView(source, R.id.ll_recommend_2, "field 'llRecommend2' and method 'onViewClicked'");
    target.llRecommend2 = finder.castView(view, R.id.ll_recommend_2, "field 'llRecommend2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtModuleName3 = finder.castView(finder.findRequiredView(source, R.id.txt_moduleName_3, "field 'txtModuleName3'"), R.id.txt_moduleName_3, "field 'txtModuleName3'");
    target.txtDescription3 = finder.castView(finder.findRequiredView(source, R.id.txt_description_3, "field 'txtDescription3'"), R.id.txt_description_3, "field 'txtDescription3'");
    target.imgRecommend3 = finder.castView(finder.findRequiredView(source, R.id.img_recommend_3, "field 'imgRecommend3'"), R.id.img_recommend_3, "field 'imgRecommend3'");
    view = finder.findRequiredView(source, R.id.ll_recommend_3, "field 'llRecommend3' and method 'onViewClicked'");
    target.llRecommend3 = finder.castView(view, R.id.ll_recommend_3, "field 'llRecommend3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtModuleName4 = finder.castView(finder.findRequiredView(source, R.id.txt_moduleName_4, "field 'txtModuleName4'"), R.id.txt_moduleName_4, "field 'txtModuleName4'");
    target.txtDescription4 = finder.castView(finder.findRequiredView(source, R.id.txt_description_4, "field 'txtDescription4'"), R.id.txt_description_4, "field 'txtDescription4'");
    target.imgRecommend4 = finder.castView(finder.findRequiredView(source, R.id.img_recommend_4, "field 'imgRecommend4'"), R.id.img_recommend_4, "field 'imgRecommend4'");
    view = finder.findRequiredView(source, R.id.ll_recommend_4, "field 'llRecommend4' and method 'onViewClicked'");
    target.llRecommend4 = finder.castView(view, R.id.ll_recommend_4, "field 'llRecommend4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcySpike = finder.castView(finder.findRequiredView(source, R.id.rcy_spike, "field 'rcySpike'"), R.id.rcy_spike, "field 'rcySpike'");
    // txtMoreSpike is a clickable text view rather than a layout, but it is wired the same way as
    // the rows.
    view = finder.findRequiredView(source, R.id.txt_more_spike, "field 'txtMoreSpike' and method 'onViewClicked'");
    target.txtMoreSpike = finder.castView(view, R.id.txt_more_spike, "field 'txtMoreSpike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcyGoodsRecommend = finder.castView(finder.findRequiredView(source, R.id.rcy_goods_recommend, "field 'rcyGoodsRecommend'"), R.id.rcy_goods_recommend, "field 'rcyGoodsRecommend'");
    // viewYouLike and viewFjStore are declared as plain View, so the looked-up view is stored
    // without a cast. onViewClicked swaps the visibility of these two views when the list tab
    // changes.
    target.viewYouLike = finder.findRequiredView(source, R.id.view_you_like, "field 'viewYouLike'");
    view = finder.findRequiredView(source, R.id.rl_you_like, "field 'rlYouLike' and method 'onViewClicked'");
    target.rlYouLike = finder.castView(view, R.id.rl_you_like, "field 'rlYouLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewFjStore = finder.findRequiredView(source, R.id.view_fj_store, "field 'viewFjStore'");
    view = finder.findRequiredView(source, R.id.rl_fj_store, "field 'rlFjStore' and method 'onViewClicked'");
    target.rlFjStore = finder.castView(view, R.id.rl_fj_store, "field 'rlFjStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rcyMore holds the shared store-or-goods list, and smartRefresh drives the pull-to-refresh
    // and load-more callbacks that HomeFragment implements.
    target.rcyMore = finder.castView(finder.findRequiredView(source, R.id.rcy_more, "field 'rcyMore'"), R.id.rcy_more, "field 'rcyMore'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.txtSpikeName = finder.castView(finder.findRequiredView(source, R.id.txt_spike_name, "field 'txtSpikeName'"), R.id.txt_spike_name, "field 'txtSpikeName'");
    target.txtHour = finder.castView(finder.findRequiredView(source, R.id.txt_hour, "field 'txtHour'"), R.id.txt_hour, "field 'txtHour'");
    target.txtMin = finder.castView(finder.findRequiredView(source, R.id.txt_min, "field 'txtMin'"), R.id.txt_min, "field 'txtMin'");
    target.txtSecond = finder.castView(finder.findRequiredView(source, R.id.txt_second, "field 'txtSecond'"), R.id.txt_second, "field 'txtSecond'");
    target.llSpike = finder.castView(finder.findRequiredView(source, R.id.ll_spike, "field 'llSpike'"), R.id.ll_spike, "field 'llSpike'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyCar = finder.castView(finder.findRequiredView(source, R.id.tv_my_car, "field 'tvMyCar'"), R.id.tv_my_car, "field 'tvMyCar'");
    target.imgAd = finder.castView(finder.findRequiredView(source, R.id.img_ad, "field 'imgAd'"), R.id.img_ad, "field 'imgAd'");
    target.txtAddress = finder.castView(finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'"), R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // msvStatusView switches the list area between loading, content, empty and error states. Its
    // empty and error click listeners are set in HomeFragment.initListener, not here.
    target.msvStatusView = finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
    target.txtMiaoshaName = finder.castView(finder.findRequiredView(source, R.id.txt_miaosha_name, "field 'txtMiaoshaName'"), R.id.txt_miaosha_name, "field 'txtMiaoshaName'");
  }

  /**
   * Called through ButterKnife.unbind from HomeFragment.onDestroyView. It sets each field that
   * bind assigned back to null, so the fragment keeps no references to the destroyed view
   * hierarchy. Until the next bind, every one of these fields reads as null.
   */
  @Override
  public void unbind(T target) {
    // The order matches bind only loosely. Every field that bind sets must appear here, so a
    // binding added to bind also needs its own null assignment here.
    target.llCar = null;
    target.imgQr = null;
    target.imgRed = null;
    target.rlMsg = null;
    target.bannerView = null;
    target.rcyHomeFunction = null;
    target.txtModuleName1 = null;
    target.txtDescription1 = null;
    target.imgRecommend1 = null;
    target.llRecommend1 = null;
    target.imgRecommend2 = null;
    target.txtModuleName2 = null;
    target.txtDescription2 = null;
    target.llRecommend2 = null;
    target.txtModuleName3 = null;
    target.txtDescription3 = null;
    target.imgRecommend3 = null;
    target.llRecommend3 = null;
    target.txtModuleName4 = null;
    target.txtDescription4 = null;
    target.imgRecommend4 = null;
    target.llRecommend4 = null;
    target.rcySpike = null;
    target.txtMoreSpike = null;
    target.rcyGoodsRecommend = null;
    target.viewYouLike = null;
    target.rlYouLike = null;
    target.viewFjStore = null;
    target.rlFjStore = null;
    target.rcyMore = null;
    target.smartRefresh = null;
    target.txtSpikeName = null;
    target.txtHour = null;
    target.txtMin = null;
    target.txtSecond = null;
    target.llSpike = null;
    target.llAddress = null;
    target.tvMyCar = null;
    target.imgAd = null;
    target.txtAddress = null;
    target.llSearch = null;
    target.msvStatusView = null;
    target.txtMiaoshaName = null;
  }
}
