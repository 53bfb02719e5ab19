/*
 * Binds the four view fields of FeedBackActivity to views looked up by id in the source, and sends
 * clicks on the submit button to onViewClicked. unbind clears the same fields but leaves the click
 * listener in place.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class FeedBackActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so each of
        // these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.rcy_img, "field 'rcyImg'");
        target.rcyImg = finder.castView(view, R.id.rcy_img, "field 'rcyImg'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        // The debouncing listener ignores a click that arrives right after another, so rapid taps
        // do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
        target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
        view = finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'");
        target.txtNum = finder.castView(view, R.id.txt_num, "field 'txtNum'");
    }

    @Override
    public void unbind(T target) {
        target.rcyImg = null;
        target.btnOk = null;
        target.etInfo = null;
        target.txtNum = null;
    }
}
