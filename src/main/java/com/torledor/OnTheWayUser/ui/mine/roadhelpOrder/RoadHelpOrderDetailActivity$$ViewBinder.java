/*
 * Attaches the order detail screen's views to the activity and routes its clicks. For each of 43
 * fields, bind looks up the view by resource id in the source, casts it to the field's type and
 * stores it on the target. Twelve of those views also get a click listener, and every listener
 * calls target.onViewClicked. unbind sets the same 43 fields back to null. bind must run before
 * the activity reads any bound field, and once unbind runs those fields are null again.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * Because bind writes the fields directly, each one must stay visible to this class within the
 * package. The type parameter lets the binder serve RoadHelpOrderDetailActivity or any subclass of
 * it.
 */
public class RoadHelpOrderDetailActivity$$ViewBinder<T extends RoadHelpOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is expected to fail when the layout has no view with this id, and the
        // quoted text names the field in that failure. castView then checks that the view found
        // can be cast to the field's declared type, here the activity's RecyclerView.
        target.rcyCars = finder.castView((View) finder.findRequiredView(source, R.id.rcy_cars, "field 'rcyCars'"), R.id.rcy_cars, "field 'rcyCars'");
        target.txtStatus = finder.castView((View) finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'"), R.id.txt_status, "field 'txtStatus'");
        target.txtFinishTime = finder.castView((View) finder.findRequiredView(source, R.id.txt_finishTime, "field 'txtFinishTime'"), R.id.txt_finishTime, "field 'txtFinishTime'");
        // One lookup serves both the field and the listener, so the local view variable is reused
        // for each clickable id. The description names both the field and the method, so a failure
        // points at either one.
        View view = finder.findRequiredView(source, R.id.txt_complaint, "field 'txtComplaint' and method 'onViewClicked'");
        target.txtComplaint = finder.castView(view, R.id.txt_complaint, "field 'txtComplaint'");
        // DebouncingOnClickListener ignores a click that arrives before an earlier click has been
        // handled, so a quick double tap runs the handler once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every listener calls the same method, and the activity tells the views apart by
                // view.getId(). Any id wired here therefore needs a matching case in
                // onViewClicked, or its clicks do nothing.
                target.onViewClicked(v);
            }
        });
        // Two cancel buttons sit in different status panels (this one and btn_cancel_order2). Both
        // lead to the same case in onViewClicked.
        view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
        target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
        target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Panel containers such as this one get no listener. The activity only shows or hides them
        // according to the order status.
        target.rlPendingPayment = finder.castView((View) finder.findRequiredView(source, R.id.rl_Pending_payment, "field 'rlPendingPayment'"), R.id.rl_Pending_payment, "field 'rlPendingPayment'");
        view = finder.findRequiredView(source, R.id.btn_cancel_order2, "field 'btnCancelOrder2' and method 'onViewClicked'");
        target.btnCancelOrder2 = finder.castView(view, R.id.btn_cancel_order2, "field 'btnCancelOrder2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four contact views, numbered 1 to 4, sit in different panels but share one handler
        // case. Each opens the same chat.
        view = finder.findRequiredView(source, R.id.txt_contact1, "field 'txtContact1' and method 'onViewClicked'");
        target.txtContact1 = finder.castView(view, R.id.txt_contact1, "field 'txtContact1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlCancelOrder = finder.castView((View) finder.findRequiredView(source, R.id.rl_cancel_order, "field 'rlCancelOrder'"), R.id.rl_cancel_order, "field 'rlCancelOrder'");
        view = finder.findRequiredView(source, R.id.txt_contact2, "field 'txtContact2' and method 'onViewClicked'");
        target.txtContact2 = finder.castView(view, R.id.txt_contact2, "field 'txtContact2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The panel shown while the order status is "4".
        target.rlWaitSubmit = finder.castView((View) finder.findRequiredView(source, R.id.rl_wait_submit, "field 'rlWaitSubmit'"), R.id.rl_wait_submit, "field 'rlWaitSubmit'");
        view = finder.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
        target.btnAgain = finder.castView(view, R.id.btn_again, "field 'btnAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
        target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_contact3, "field 'txtContact3' and method 'onViewClicked'");
        target.txtContact3 = finder.castView(view, R.id.txt_contact3, "field 'txtContact3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The panel shown while the order status is "5".
        target.rlComment = finder.castView((View) finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'"), R.id.rl_comment, "field 'rlComment'");
        view = finder.findRequiredView(source, R.id.btn_view_comment, "field 'btnViewComment' and method 'onViewClicked'");
        target.btnViewComment = finder.castView(view, R.id.btn_view_comment, "field 'btnViewComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_contact4, "field 'txtContact4' and method 'onViewClicked'");
        target.txtContact4 = finder.castView(view, R.id.txt_contact4, "field 'txtContact4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlFinish is shown for status "6". Its delete button is bound next.
        target.rlFinish = finder.castView((View) finder.findRequiredView(source, R.id.rl_finish, "field 'rlFinish'"), R.id.rl_finish, "field 'rlFinish'");
        view = finder.findRequiredView(source, R.id.btn_del_order, "field 'btnDelOrder' and method 'onViewClicked'");
        target.btnDelOrder = finder.castView(view, R.id.btn_del_order, "field 'btnDelOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, fields are bound with no listener. The activity fills them with text or
        // changes their visibility when order details arrive.
        target.rlClose = finder.castView((View) finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'"), R.id.rl_close, "field 'rlClose'");
        target.txtRiderName = finder.castView((View) finder.findRequiredView(source, R.id.txt_riderName, "field 'txtRiderName'"), R.id.txt_riderName, "field 'txtRiderName'");
        target.txtJobNum = finder.castView((View) finder.findRequiredView(source, R.id.txt_jobNum, "field 'txtJobNum'"), R.id.txt_jobNum, "field 'txtJobNum'");
        // The rider info container. Its visibility depends on both the order status and whether a
        // job number is present.
        target.llRiderInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_riderInfo, "field 'llRiderInfo'"), R.id.ll_riderInfo, "field 'llRiderInfo'");
        target.txtRoadRescueName = finder.castView((View) finder.findRequiredView(source, R.id.txt_roadRescueName, "field 'txtRoadRescueName'"), R.id.txt_roadRescueName, "field 'txtRoadRescueName'");
        target.txtAddressDetail = finder.castView((View) finder.findRequiredView(source, R.id.txt_addressDetail, "field 'txtAddressDetail'"), R.id.txt_addressDetail, "field 'txtAddressDetail'");
        target.txtTargetAdress = finder.castView((View) finder.findRequiredView(source, R.id.txt_targetAdress, "field 'txtTargetAdress'"), R.id.txt_targetAdress, "field 'txtTargetAdress'");
        target.rlTargetAdress = finder.castView((View) finder.findRequiredView(source, R.id.rl_targetAdress, "field 'rlTargetAdress'"), R.id.rl_targetAdress, "field 'rlTargetAdress'");
        target.txtName = finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'");
        target.txtPhone = finder.castView((View) finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'"), R.id.txt_phone, "field 'txtPhone'");
        target.txtCouponDiscount = finder.castView((View) finder.findRequiredView(source, R.id.txt_couponDiscount, "field 'txtCouponDiscount'"), R.id.txt_couponDiscount, "field 'txtCouponDiscount'");
        target.txtBillType = finder.castView((View) finder.findRequiredView(source, R.id.txt_billType, "field 'txtBillType'"), R.id.txt_billType, "field 'txtBillType'");
        target.txtMemberDiscount = finder.castView((View) finder.findRequiredView(source, R.id.txt_memberDiscount, "field 'txtMemberDiscount'"), R.id.txt_memberDiscount, "field 'txtMemberDiscount'");
        target.txtDiscountAmount = finder.castView((View) finder.findRequiredView(source, R.id.txt_discountAmount, "field 'txtDiscountAmount'"), R.id.txt_discountAmount, "field 'txtDiscountAmount'");
        target.txtRealAmount = finder.castView((View) finder.findRequiredView(source, R.id.txt_realAmount, "field 'txtRealAmount'"), R.id.txt_realAmount, "field 'txtRealAmount'");
        target.txtBuyerNote = finder.castView((View) finder.findRequiredView(source, R.id.txt_buyerNote, "field 'txtBuyerNote'"), R.id.txt_buyerNote, "field 'txtBuyerNote'");
        target.txtOrderSn = finder.castView((View) finder.findRequiredView(source, R.id.txt_orderSn, "field 'txtOrderSn'"), R.id.txt_orderSn, "field 'txtOrderSn'");
        target.txtOrderTime = finder.castView((View) finder.findRequiredView(source, R.id.txt_orderTime, "field 'txtOrderTime'"), R.id.txt_orderTime, "field 'txtOrderTime'");
        target.txtPayTime = finder.castView((View) finder.findRequiredView(source, R.id.txt_payTime, "field 'txtPayTime'"), R.id.txt_payTime, "field 'txtPayTime'");
        target.txtTip = finder.castView((View) finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'"), R.id.txt_tip, "field 'txtTip'");
        target.txtTip1 = finder.castView((View) finder.findRequiredView(source, R.id.txt_tip1, "field 'txtTip1'"), R.id.txt_tip1, "field 'txtTip1'");
        // The status view and the refresh layout are used in the activity's init and initListener.
        // Those methods rely on these fields being set by the time they run.
        target.msvStatusView = finder.castView((View) finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'"), R.id.msv_status_view, "field 'msvStatusView'");
        target.smartRefresh = finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }

    /**
     * unbind only clears the target's references. The click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they are bound, so any field added to bind needs a
        // matching line here.
        target.rcyCars = null;
        target.txtStatus = null;
        target.txtFinishTime = null;
        target.txtComplaint = null;
        target.btnCancelOrder = null;
        target.btnPayment = null;
        target.rlPendingPayment = null;
        target.btnCancelOrder2 = null;
        target.txtContact1 = null;
        target.rlCancelOrder = null;
        target.txtContact2 = null;
        target.rlWaitSubmit = null;
        target.btnAgain = null;
        target.btnComment = null;
        target.txtContact3 = null;
        target.rlComment = null;
        target.btnViewComment = null;
        target.txtContact4 = null;
        target.rlFinish = null;
        target.btnDelOrder = null;
        target.rlClose = null;
        target.txtRiderName = null;
        target.txtJobNum = null;
        target.llRiderInfo = null;
        target.txtRoadRescueName = null;
        target.txtAddressDetail = null;
        target.txtTargetAdress = null;
        target.rlTargetAdress = null;
        target.txtName = null;
        target.txtPhone = null;
        target.txtCouponDiscount = null;
        target.txtBillType = null;
        target.txtMemberDiscount = null;
        target.txtDiscountAmount = null;
        target.txtRealAmount = null;
        target.txtBuyerNote = null;
        target.txtOrderSn = null;
        target.txtOrderTime = null;
        target.txtPayTime = null;
        target.txtTip = null;
        target.txtTip1 = null;
        target.msvStatusView = null;
        // After this line every bound field is null, and any later access to one throws a
        // NullPointerException.
        target.smartRefresh = null;
    }
}
