/*
 * Wires the address editing screen's views into the fields of an EditAddressActivity and routes
 * four of them to its one shared click handler. bind looks up each view by id in the source, casts
 * it to the field's type and stores it on the target, and unbind clears the same eleven fields so
 * the activity stops holding the views. The quoted description strings only show up in the error
 * raised when an id is missing or a cast fails.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.Toolbar;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each step reassigns it before the cast and
    // any listener. So each listener attaches to the view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // The debouncing listener ignores clicks that follow too quickly after one it has handled, so
    // a fast double tap calls onViewClicked once. The handler tells the four views apart by their
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_default_address, "field 'imgDefaultAddress' and method 'onViewClicked'");
    target.imgDefaultAddress = finder.castView(view, R.id.img_default_address, "field 'imgDefaultAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickName, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.et_nickName, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llDel gets no click listener; the activity only shows or hides it, and delete clicks come
    // from btnDel.
    view = finder.findRequiredView(source, R.id.ll_del, "field 'llDel'");
    target.llDel = finder.castView(view, R.id.ll_del, "field 'llDel'");
    view = finder.findRequiredView(source, R.id.msv_status_view, "field 'msvStatusView'");
    target.msvStatusView = finder.castView(view, R.id.msv_status_view, "field 'msvStatusView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind filled. A field added to bind needs a matching null here or
    // the activity keeps holding that view.
    target.txtAddress = null;
    target.rlAddress = null;
    target.imgDefaultAddress = null;
    target.etNickName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.btnDel = null;
    target.btnSave = null;
    target.llDel = null;
    target.msvStatusView = null;
    target.toolbarTitle = null;
  }
}
