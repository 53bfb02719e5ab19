/*
 * Binds the three views that AddCarThirdActivity declares with @Bind to its fields by resource id,
 * and clears those fields again on unbind.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class AddCarThirdActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.home.myCar.AddCarThirdActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up in source and then cast to the field's type; the quoted text names
     * the field in the error raised when the id is absent or the view has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcy_pl, "field 'rcyPl'");
        target.rcyPl = finder.castView(view, R.id.rcy_pl, "field 'rcyPl'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.rcyPl = null;
        target.ivLogo = null;
        target.tvName = null;
    }
}
