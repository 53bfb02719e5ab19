/*
 * Binds the parameter list and the attention text of GoodsParamsFragment to the views rcy_params
 * and txt_attention, then nulls both fields on unbind so the fragment stops holding them.
 */
package com.torledor.OnTheWayUser.ui.home.goods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class GoodsParamsFragment$$ViewBinder<T extends GoodsParamsFragment>
    implements ButterKnife.ViewBinder<T>
{


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcy_params, "field 'rcyParams'");
        target.rcyParams = (RecyclerView) finder.castView(view, R.id.rcy_params, "field 'rcyParams'");
        view = finder.findRequiredView(source, R.id.txt_attention, "field 'txtAttention'");
        target.txtAttention = (TextView) finder.castView(view, R.id.txt_attention, "field 'txtAttention'");
    }

    @Override
    public void unbind(T target) {
    target.rcyParams = null;
    target.txtAttention = null;

    }
}
