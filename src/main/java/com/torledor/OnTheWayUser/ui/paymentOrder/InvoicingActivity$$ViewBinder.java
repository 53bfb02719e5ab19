/*
 * Connects the invoicing screen's view fields to the views found in a source and routes its button
 * clicks to one handler. bind looks up each id through the finder, casts the view to the field's
 * type and stores it on the target. The six buttons also get a debouncing listener that forwards
 * to target.onViewClicked, while the layouts and text fields are only stored. unbind sets the same
 * twenty-one fields back to null, so the fields are usable only between the two calls.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torledor.OnTheWayUser.R;

/**
 * The bound on T lets one binder serve InvoicingActivity or a subclass, since it only writes
 * fields and calls onViewClicked, both declared on InvoicingActivity.
 */
public class InvoicingActivity$$ViewBinder<T extends InvoicingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener, so each of those
    // ids is looked up once.
    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, so
    // every id listed here must exist in the layout; the text names both the field and the handler
    // because this view feeds both.
    view = finder.findRequiredView(source, R.id.btn_type_electron, "field 'btnTypeElectron' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, Button here, and reports a
    // mismatch using the field description.
    target.btnTypeElectron = finder.castView(view, R.id.btn_type_electron, "field 'btnTypeElectron'");
    // The debouncing listener turns itself off on a click and back on through a post to the view,
    // so a fast second tap is dropped; the on/off flag is shared by all such listeners, so a tap
    // on another button in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button passes the clicked view itself, and onViewClicked tells them apart by
        // getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_type_paper, "field 'btnTypePaper' and method 'onViewClicked'");
    target.btnTypePaper = finder.castView(view, R.id.btn_type_paper, "field 'btnTypePaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_personal, "field 'btnPersonal' and method 'onViewClicked'");
    target.btnPersonal = finder.castView(view, R.id.btn_personal, "field 'btnPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_unit, "field 'btnUnit' and method 'onViewClicked'");
    target.btnUnit = finder.castView(view, R.id.btn_unit, "field 'btnUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layouts get no listener; the activity only switches their visibility.
    target.llElectronPersonal = finder.castView(finder.findRequiredView(source, R.id.ll_electron_personal, "field 'llElectronPersonal'"), R.id.ll_electron_personal, "field 'llElectronPersonal'");
    target.llElectronUnit = finder.castView(finder.findRequiredView(source, R.id.ll_electron_unit, "field 'llElectronUnit'"), R.id.ll_electron_unit, "field 'llElectronUnit'");
    target.llPaperPersonal = finder.castView(finder.findRequiredView(source, R.id.ll_paper_personal, "field 'llPaperPersonal'"), R.id.ll_paper_personal, "field 'llPaperPersonal'");
    target.llPaperUnit = finder.castView(finder.findRequiredView(source, R.id.ll_paper_unit, "field 'llPaperUnit'"), R.id.ll_paper_unit, "field 'llPaperUnit'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_no_invoice, "field 'btnNoInvoice' and method 'onViewClicked'");
    target.btnNoInvoice = finder.castView(view, R.id.btn_no_invoice, "field 'btnNoInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHeader = finder.castView(finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'"), R.id.ll_header, "field 'llHeader'");
    // Text fields are stored without listeners; the activity fills them in invoiceView and reads
    // them when OK is clicked.
    target.etElectronPersonalName = finder.castView(finder.findRequiredView(source, R.id.et_electron_personal_name, "field 'etElectronPersonalName'"), R.id.et_electron_personal_name, "field 'etElectronPersonalName'");
    target.etElectronPersonalPhone = finder.castView(finder.findRequiredView(source, R.id.et_electron_personal_phone, "field 'etElectronPersonalPhone'"), R.id.et_electron_personal_phone, "field 'etElectronPersonalPhone'");
    target.etElectronPersonalEmail = finder.castView(finder.findRequiredView(source, R.id.et_electron_personal_email, "field 'etElectronPersonalEmail'"), R.id.et_electron_personal_email, "field 'etElectronPersonalEmail'");
    target.etElectronUnitName = finder.castView(finder.findRequiredView(source, R.id.et_electron_unit_name, "field 'etElectronUnitName'"), R.id.et_electron_unit_name, "field 'etElectronUnitName'");
    target.etElectronUnitNum = finder.castView(finder.findRequiredView(source, R.id.et_electron_unit_num, "field 'etElectronUnitNum'"), R.id.et_electron_unit_num, "field 'etElectronUnitNum'");
    target.etElectronUnitPhone = finder.castView(finder.findRequiredView(source, R.id.et_electron_unit_phone, "field 'etElectronUnitPhone'"), R.id.et_electron_unit_phone, "field 'etElectronUnitPhone'");
    target.etElectronUnitEmail = finder.castView(finder.findRequiredView(source, R.id.et_electron_unit_email, "field 'etElectronUnitEmail'"), R.id.et_electron_unit_email, "field 'etElectronUnitEmail'");
    target.etPaperPersonalName = finder.castView(finder.findRequiredView(source, R.id.et_paper_personal_name, "field 'etPaperPersonalName'"), R.id.et_paper_personal_name, "field 'etPaperPersonalName'");
    target.etPaperUnitName = finder.castView(finder.findRequiredView(source, R.id.et_paper_unit_name, "field 'etPaperUnitName'"), R.id.et_paper_unit_name, "field 'etPaperUnitName'");
    target.etPaperUnitNum = finder.castView(finder.findRequiredView(source, R.id.et_paper_unit_num, "field 'etPaperUnitNum'"), R.id.et_paper_unit_num, "field 'etPaperUnitNum'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target stops holding the views;
   * any use of these fields afterwards sees null. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.btnTypeElectron = null;
    target.btnTypePaper = null;
    target.btnPersonal = null;
    target.btnUnit = null;
    target.llElectronPersonal = null;
    target.llElectronUnit = null;
    target.llPaperPersonal = null;
    target.llPaperUnit = null;
    target.btnOk = null;
    target.btnNoInvoice = null;
    target.llHeader = null;
    target.etElectronPersonalName = null;
    target.etElectronPersonalPhone = null;
    target.etElectronPersonalEmail = null;
    target.etElectronUnitName = null;
    target.etElectronUnitNum = null;
    target.etElectronUnitPhone = null;
    target.etElectronUnitEmail = null;
    target.etPaperPersonalName = null;
    target.etPaperUnitName = null;
    target.etPaperUnitNum = null;
  }
}
