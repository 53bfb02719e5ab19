/*
 * Wires the growth-value screen's views into the activity's fields. bind looks up twelve ids in
 * the source view, casts each view to its field's type and stores it in the target. It also gives
 * the record text a click listener that forwards to onViewClicked. unbind nulls the same twelve
 * fields. The fields must be non-private, because they are written directly from this class.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class MyGrowthValueActivity$$ViewBinder<T extends MyGrowthValueActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the description string
        // names the field and method in that failure.
        view = finder.findRequiredView(source, R.id.txt_record, "field 'txtRecord' and method 'onViewClicked'");
        // The view found once is reused twice: it is cast into the field and it also receives the
        // click listener.
        target.txtRecord = finder.castView(view, R.id.txt_record, "field 'txtRecord'");
        // ButterKnife's debouncing listener drops a click that arrives right after another, so
        // quick taps open the record screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each remaining line follows the same pattern: a required lookup, then a cast to the
        // field's declared type, so a wrong view class in the layout fails here instead of later.
        target.rcyTask = finder.castView(finder.findRequiredView(source, R.id.rcy_task, "field 'rcyTask'"), R.id.rcy_task, "field 'rcyTask'");
        target.txtGrowth = finder.castView(finder.findRequiredView(source, R.id.txt_growth, "field 'txtGrowth'"), R.id.txt_growth, "field 'txtGrowth'");
        target.txtVipName = finder.castView(finder.findRequiredView(source, R.id.txt_vipName, "field 'txtVipName'"), R.id.txt_vipName, "field 'txtVipName'");
        target.txtScore = finder.castView(finder.findRequiredView(source, R.id.txt_score, "field 'txtScore'"), R.id.txt_score, "field 'txtScore'");
        target.txtNextVipName = finder.castView(finder.findRequiredView(source, R.id.txt_nextVipName, "field 'txtNextVipName'"), R.id.txt_nextVipName, "field 'txtNextVipName'");
        target.txtNextScore = finder.castView(finder.findRequiredView(source, R.id.txt_nextScore, "field 'txtNextScore'"), R.id.txt_nextScore, "field 'txtNextScore'");
        target.txtMemberRule = finder.castView(finder.findRequiredView(source, R.id.txt_memberRule, "field 'txtMemberRule'"), R.id.txt_memberRule, "field 'txtMemberRule'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.txtTip = finder.castView(finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'"), R.id.txt_tip, "field 'txtTip'");
        target.msvStatusView = finder.castView(finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    }

    /**
     * Clears every field set by bind so the activity no longer holds views after unbinding; any
     * use of a field after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.txtRecord = null;
        target.rcyTask = null;
        target.txtGrowth = null;
        target.txtVipName = null;
        target.txtScore = null;
        target.txtNextVipName = null;
        target.txtNextScore = null;
        target.txtMemberRule = null;
        target.progressBar = null;
        target.txtTip = null;
        target.msvStatusView = null;
        target.webView = null;
    }
}
