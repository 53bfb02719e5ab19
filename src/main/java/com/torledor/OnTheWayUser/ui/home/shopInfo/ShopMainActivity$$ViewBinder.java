/*
 * Connects ShopMainActivity's view fields and click handling to its layout through ButterKnife.
 * bind looks up each required view by resource id in the given source, casts it to the field's
 * type and stores it on the target. It also attaches debounced click listeners that forward to
 * target.onViewClicked. unbind clears the same fields afterwards, so the fields can only be read
 * between the two calls.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;
import com.torledor.OnTheWayUser.widget.Toolbar;
import com.torledor.OnTheWayUser.widget.ViewPagerSlide;

/**
 * The type parameter lets the same binder serve ShopMainActivity or any subclass, because every
 * assignment goes through the fields that class declares.
 */
public class ShopMainActivity$$ViewBinder<T extends ShopMainActivity> implements ButterKnife.ViewBinder<T> {
    public ShopMainActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // and castView reports the same description if the view is not of the field's type, so a
        // layout change points straight at the broken field.
        target.imgStore = (RoundAngleImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_store, "field 'imgStore'"), R.id.img_store, "field 'imgStore'");
        // ll_collect is looked up once and used for both the field and the click listener, which
        // is why its description names both.
        View view = (View)finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = (LinearLayout)finder.castView(view, R.id.ll_collect, "field 'llCollect'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on collect
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.elRatingBar = (RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.el_ratingBar, "field 'elRatingBar'"), R.id.el_ratingBar, "field 'elRatingBar'");
        target.rcyCoupon = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcy_coupon, "field 'rcyCoupon'"), R.id.rcy_coupon, "field 'rcyCoupon'");
        // ll_daohang is wired the same way as ll_collect, and onViewClicked tells the two apart by
        // view id.
        View view2 = (View)finder.findRequiredView(source, R.id.ll_daohang, "field 'llDaohang' and method 'onViewClicked'");
        target.llDaohang = (LinearLayout)finder.castView(view2, R.id.ll_daohang, "field 'llDaohang'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llTop = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.vpContent = (ViewPagerSlide)finder.castView((View)finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
        target.tlMain = (CommonTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tl_main, "field 'tlMain'"), R.id.tl_main, "field 'tlMain'");
        target.toolbarTitle = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.tvOpenTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'"), R.id.tv_open_time, "field 'tvOpenTime'");
        target.llOpen = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_open, "field 'llOpen'"), R.id.ll_open, "field 'llOpen'");
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvCollect = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
        target.ivCollect = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'");
        target.tvCommentScore = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_comment_score, "field 'tvCommentScore'"), R.id.tv_comment_score, "field 'tvCommentScore'");
        ((View)finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // ll_search gets only a click listener and no field, so unbind has nothing to clear
            // for it.
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay attached to the views and still
        // hold the target through the anonymous classes until those views are released.
        target.imgStore = null;
        target.llCollect = null;
        target.elRatingBar = null;
        target.rcyCoupon = null;
        target.llDaohang = null;
        target.llTop = null;
        target.vpContent = null;
        target.tlMain = null;
        target.toolbarTitle = null;
        target.tvOpenTime = null;
        target.llOpen = null;
        target.tvName = null;
        target.tvCollect = null;
        target.ivCollect = null;
        target.tvCommentScore = null;
    }
}
