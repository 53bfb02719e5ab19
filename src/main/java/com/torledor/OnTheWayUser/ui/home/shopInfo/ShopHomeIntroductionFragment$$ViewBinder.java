/*
 * Binds the shop introduction fragment's views through ButterKnife: bind resolves each required
 * view from the source by its resource id, casts it into the matching fragment field, and wires
 * four rows to the fragment's single onViewClicked handler. unbind clears the same eight fields.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;

public class ShopHomeIntroductionFragment$$ViewBinder<T extends ShopHomeIntroductionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so each field bound here must exist in it. castView then converts the view to the
    // field's declared type.
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvOpenTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'"), R.id.tv_open_time, "field 'tvOpenTime'");
    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both. The same view variable is reused for each following clickable row.
    view = (View) finder.findRequiredView(source, R.id.rl_kefu, "field 'rlKefu' and method 'onViewClicked'");
    target.rlKefu = finder.castView(view, R.id.rl_kefu, "field 'rlKefu'");
    // The debouncing listener drops taps that arrive in quick succession. Every row forwards to
    // the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_shop_qualification, "field 'rlShopQualification' and method 'onViewClicked'");
    target.rlShopQualification = finder.castView(view, R.id.rl_shop_qualification, "field 'rlShopQualification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_complaint, "field 'rlComplaint' and method 'onViewClicked'");
    target.rlComplaint = finder.castView(view, R.id.rl_complaint, "field 'rlComplaint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_phone, "field 'imgPhone' and method 'onViewClicked'");
    target.imgPhone = finder.castView(view, R.id.img_phone, "field 'imgPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status view is bound but gets no click listener here; the fragment sets its retry
    // handler itself.
    target.msvStatusView = finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so the target keeps no references to the bound views.
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvOpenTime = null;
    target.rlKefu = null;
    target.rlShopQualification = null;
    target.rlComplaint = null;
    target.imgPhone = null;
    target.msvStatusView = null;
  }
}
