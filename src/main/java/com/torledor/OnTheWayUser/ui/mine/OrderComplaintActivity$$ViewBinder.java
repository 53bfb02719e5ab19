/*
 * Connects the complaint screen's layout views to the activity's fields and releases them again.
 * bind looks up five required views by id, casts each one to its field type, and gives the submit
 * button a debounced click handler that forwards to onViewClicked. unbind nulls the same five
 * fields so the activity no longer holds those views.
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

public class OrderComplaintActivity$$ViewBinder<T extends OrderComplaintActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.etInfo = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.et_info, "field 'etInfo'"), R.id.et_info, "field 'etInfo'");
        target.txtNum = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.txt_num, "field 'txtNum'"), R.id.txt_num, "field 'txtNum'");
        target.rcyImg = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.rcy_img, "field 'rcyImg'"), R.id.rcy_img, "field 'rcyImg'");
        View view;
        // The button view is kept in a local so one lookup serves both the field and the click
        // listener. Its description names both uses for the error raised when the id is missing.
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtOrderSn = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.txt_order_sn, "field 'txtOrderSn'"), R.id.txt_order_sn, "field 'txtOrderSn'");
    }

    /**
     * Every field assigned in bind is cleared here, so a newly bound field needs a line in both
     * methods.
     */
    @Override
    public void unbind(T target) {
        target.etInfo = null;
        target.txtNum = null;
        target.rcyImg = null;
        target.btnOk = null;
        target.txtOrderSn = null;
    }
}
