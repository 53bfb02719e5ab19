/*
 * Wires the withdraw screen's views into the target activity. bind looks up each required view by
 * id in the source, casts it to the field's type and stores it in the activity. unbind clears the
 * same twelve fields so the activity stops holding those views. Three views, the all-amount text,
 * the bank row and the confirm button, also get a click listener that forwards to the activity's
 * single onViewClicked, which tells them apart by view id. The description strings passed to the
 * finder name the field and method in the error ButterKnife raises when a view is missing or has
 * the wrong type.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;

public class WithdrawActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.myDistribution.WithdrawActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener must be attached right after its
    // own lookup, before the variable is reassigned, because the listener goes on whatever view it
    // holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.txt_commissionBalance, "field 'txtCommissionBalance'");
    target.txtCommissionBalance = (TextView) finder.castView(view, R.id.txt_commissionBalance, "field 'txtCommissionBalance'");
    view = finder.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onViewClicked'");
    target.txtAll = (TextView) finder.castView(view, R.id.txt_all, "field 'txtAll'");
    // The debouncing listener ignores clicks that arrive before the previous click's handling is
    // released. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_pay_type, "field 'rcyPayType'");
    target.rcyPayType = (RecyclerView) finder.castView(view, R.id.rcy_pay_type, "field 'rcyPayType'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_bank_code, "field 'txtBankCode'");
    target.txtBankCode = (TextView) finder.castView(view, R.id.txt_bank_code, "field 'txtBankCode'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = (ImageView) finder.castView(view, R.id.img_select, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = (RelativeLayout) finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcy_details, "field 'rcyDetails'");
    target.rcyDetails = (RecyclerView) finder.castView(view, R.id.rcy_details, "field 'rcyDetails'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = (MultiStatusView) finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    // This list must match bind field for field. A field left out here would keep its view
    // referenced after unbinding.
    target.etMoney = null;
    target.txtCommissionBalance = null;
    target.txtAll = null;
    target.rcyPayType = null;
    target.txtName = null;
    target.txtBankCode = null;
    target.imgSelect = null;
    target.rlBank = null;
    target.btnOk = null;
    target.rcyDetails = null;
    target.msvStatusView = null;
    target.smartRefresh = null;
  }
}
