/*
 * Generated binder that looks up the four views of the top-up layout inside source, casts each one
 * into the matching field of the target activity, and sends clicks on the confirm button to the
 * activity's onViewClicked. unbind clears the same four fields.
 */
package com.torledor.OnTheWayUser.ui.mine.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

@SuppressWarnings("ALL")
public class TopUpActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.myWallet.TopUpActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout, and castView checks the view type, so binding stops at the first missing or
        // mistyped view.
        target.rcyRecommend = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_recommend, "field 'rcyRecommend'"), R.id.rcy_recommend, "field 'rcyRecommend'");
        target.rcyPayType = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcy_pay_type, "field 'rcyPayType'"), R.id.rcy_pay_type, "field 'rcyPayType'");
        View btnOk = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = (Button) finder.castView(btnOk, R.id.btn_ok, "field 'btnOk'");
        // ButterKnife's debouncing listener drops a click that arrives right after another, so one
        // tap on confirm starts one recharge request.
        btnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etAmount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'"), R.id.et_amount, "field 'etAmount'");
    }

    @Override
    public void unbind(T target) {
        target.rcyRecommend = null;
        target.rcyPayType = null;
        target.btnOk = null;
        // Only the fields are cleared; the click listener set in bind stays on the button view.
        target.etAmount = null;
    }
}
