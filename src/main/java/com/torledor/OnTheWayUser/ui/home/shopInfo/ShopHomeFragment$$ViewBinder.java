/*
 * Binds the tab strip and ViewPager of the shop home screen into the fragment's fields by resource
 * id, and nulls them on unbind. A missing id makes findRequiredView raise an error that names the
 * field.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torledor.OnTheWayUser.R;

public class ShopHomeFragment$$ViewBinder<T extends ShopHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_shop_home, "field 'stlShopHome'");
    target.stlShopHome = finder.castView(view, R.id.stl_shop_home, "field 'stlShopHome'");
    view = finder.findRequiredView(source, R.id.vp_stl_shop_home, "field 'vpStlShopHome'");
    target.vpStlShopHome = finder.castView(view, R.id.vp_stl_shop_home, "field 'vpStlShopHome'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the fragment stop holding its views after unbind.
    target.stlShopHome = null;
    target.vpStlShopHome = null;
  }
}
