/*
 * Binds the title, divider line, confirm button, close icon, header and type list of
 * SelectWashCarTypeActivity from its layout, and sends confirm and close clicks to the activity's
 * onViewClicked. unbind drops all six references.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class SelectWashCarTypeActivity$$ViewBinder<T extends SelectWashCarTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.txtTop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_top, "field 'txtTop'"), R.id.txt_top, "field 'txtTop'");
        // The divider stays a plain View, so no cast step is needed.
        target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        // Confirm and close share one debounced handler path; onViewClicked chooses the action by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The header container and the list are bound without click handlers; item taps are
        // handled by the adapter in the activity.
        target.rlTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'"), R.id.rl_top, "field 'rlTop'");
        target.rcyWashCarType = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_washCarType, "field 'rcyWashCarType'"), R.id.rcy_washCarType, "field 'rcyWashCarType'");

    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; listeners remain on the views.
        target.txtTop = null;
        target.viewLine = null;
        target.btnOk = null;
        target.imgClose = null;
        target.rlTop = null;
        target.rcyWashCarType = null;

    }
}
