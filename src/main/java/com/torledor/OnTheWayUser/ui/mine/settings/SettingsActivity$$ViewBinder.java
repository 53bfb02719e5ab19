/*
 * Wires SettingsActivity's layout to the activity. bind looks up the phone and version text views
 * and stores them in the target's fields. It then attaches a click listener to each of eleven rows
 * and buttons, and every listener forwards the clicked view to target.onViewClicked, which
 * dispatches on the view's id. bind must run after the layout exists, because every lookup is
 * required; unbind clears only the two stored fields.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

public class SettingsActivity$$ViewBinder<T extends com.torledor.OnTheWayUser.ui.mine.settings.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, when the id is absent from source.
    // castView checks that the found view really is a TextView before the field is assigned.
    target.txtPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'"), R.id.txt_phone, "field 'txtPhone'");
    target.txtVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'"), R.id.txt_version, "field 'txtVersion'");
    // The single view variable is reused for each clickable id; after setOnClickListener only the
    // view itself needs to hold the listener, so reassigning the variable loses nothing.
    view = finder.findRequiredView(source, R.id.rl_personal, "method 'onViewClicked'");
    // The debouncing listener drops taps that arrive before the main thread has re-enabled clicks
    // after the previous one, so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_mannager, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_bind_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_card_manager, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_me, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_account, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_app, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are released here; the click listeners stay attached to their
    // views.
    target.txtPhone = null;
    target.txtVersion = null;
  }
}
