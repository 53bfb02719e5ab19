/*
 * Lets the user pick no invoice, an electronic invoice or a paper invoice, the last two for a
 * person or a unit, shows the matching form and hands the result back. The choice is kept in
 * invoicingDto as two string codes, a bill type and a bill header: onViewClicked changes them and
 * redraws, and invoiceView turns them into which form is visible and which buttons look selected.
 * On OK the handler checks the visible form, copies the codes and the typed values into a new
 * InvoicingDto and passes it to finishResult inside an Intent. View fields are null until
 * ButterKnife.bind runs in onCreate, so invoiceView only works after that.
 */
package com.torledor.OnTheWayUser.ui.paymentOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.InvoicingDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;

/**
 * Fills BaseActivity's hooks: the layout id, an empty listener hook since clicks arrive through
 * onViewClicked, the first draw, and reading the incoming extras.
 */
public class InvoicingActivity extends BaseActivity {


    @Bind(R.id.btn_type_electron)
    Button btnTypeElectron;
    @Bind(R.id.btn_type_paper)
    Button btnTypePaper;
    @Bind(R.id.btn_personal)
    Button btnPersonal;
    @Bind(R.id.btn_unit)
    Button btnUnit;
    /**
     * The four forms; each branch of invoiceView leaves at most one of them visible.
     */
    @Bind(R.id.ll_electron_personal)
    LinearLayout llElectronPersonal;
    @Bind(R.id.ll_electron_unit)
    LinearLayout llElectronUnit;
    @Bind(R.id.ll_paper_personal)
    LinearLayout llPaperPersonal;
    @Bind(R.id.ll_paper_unit)
    LinearLayout llPaperUnit;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.btn_no_invoice)
    Button btnNoInvoice;
    /**
     * Hidden only for bill type "1"; every other branch of invoiceView shows it.
     */
    @Bind(R.id.ll_header)
    LinearLayout llHeader;
    /**
     * Electronic form for a person; read on OK when the type is "2" and the header "1".
     */
    @Bind(R.id.et_electron_personal_name)
    EditText etElectronPersonalName;
    @Bind(R.id.et_electron_personal_phone)
    EditText etElectronPersonalPhone;
    @Bind(R.id.et_electron_personal_email)
    EditText etElectronPersonalEmail;
    /**
     * Electronic form for a unit; the unit name is returned in the receiver-name slot and the
     * number as the tax number.
     */
    @Bind(R.id.et_electron_unit_name)
    EditText etElectronUnitName;
    @Bind(R.id.et_electron_unit_num)
    EditText etElectronUnitNum;
    @Bind(R.id.et_electron_unit_phone)
    EditText etElectronUnitPhone;
    @Bind(R.id.et_electron_unit_email)
    EditText etElectronUnitEmail;
    /**
     * Paper forms: a name for a person, a name and tax number for a unit; no phone or email is
     * asked.
     */
    @Bind(R.id.et_paper_personal_name)
    EditText etPaperPersonalName;
    @Bind(R.id.et_paper_unit_name)
    EditText etPaperUnitName;
    @Bind(R.id.et_paper_unit_num)
    EditText etPaperUnitNum;


    /**
     * Current choice, shared by the click handler and invoiceView; starts empty and is replaced by
     * the DTO from the extras. Clicks change it in place, while OK builds a separate object to
     * return.
     */
    private InvoicingDto invoicingDto = new InvoicingDto();

    @Override
    protected int getViewId() {
        return R.layout.activity_invoicing;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // invoiceView calls equals on getBillType(), so the DTO must carry a bill type by the time
        // this runs.
        invoiceView(invoicingDto);
    }

    @Override
    protected void onGetBundle(Bundle extras) {
        // Replaces the default DTO with the one under "invoicingDto"; the cast needs that extra to
        // be an InvoicingDto.
        invoicingDto = (InvoicingDto) extras.getSerializable("invoicingDto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; until this line every view field is null.
        ButterKnife.bind(this);
    }

    /**
     * Handles all six buttons: the four choice buttons change invoicingDto and redraw, OK
     * validates and returns, and the default case ignores anything else.
     */
    @OnClick({R.id.btn_no_invoice, R.id.btn_ok, R.id.btn_personal, R.id.btn_type_electron, R.id.btn_unit, R.id.btn_type_paper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no_invoice:

                // Choosing no invoice clears the header, so a later tap on electronic or paper
                // falls back to header "1", the value the personal button sets.
                invoicingDto.setBillType("1");
                invoicingDto.setBillHeader("");
                invoiceView(invoicingDto);
                break;
            case R.id.btn_ok:

                //验证   判段填写的信息

                Intent intent = new Intent();
                InvoicingDto retInvoicingDto = new InvoicingDto();
                // Type "1" returns only the bill type; header and receiver fields stay unset on
                // the returned DTO.
                if (invoicingDto.getBillType().equals("1")){
                    retInvoicingDto.setBillType(invoicingDto.getBillType());
                }else if (invoicingDto.getBillType().equals("2") && invoicingDto.getBillHeader().equals("1")){


                    // Checks run in a fixed order: name, phone present, phone format, email
                    // present, email format. The first failure shows its prompt and returns, so
                    // nothing is handed back and the screen stays open.
                    if (TextUtils.isEmpty(etElectronPersonalName.getText().toString())){
                        showMessage("请输入姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(etElectronPersonalPhone.getText().toString())){
                        showMessage("请输入手机号");
                        return;
                    }
                    // checkPhone gets the "+86" code along with the typed text; an empty phone
                    // never reaches it because of the check above.
                    if (!ToolUtils.checkPhone("+86", etElectronPersonalPhone.getText().toString())){
                        showMessage("请输入正确的手机号");
                        return;
                    }

                    if (TextUtils.isEmpty(etElectronPersonalEmail.getText().toString())){
                        showMessage("请输入邮箱");
                        return;
                    }

                    if (!ToolUtils.checkEmail(etElectronPersonalEmail.getText().toString())){
                        showMessage("请输入正确的邮箱");
                        return;
                    }
                    // Values come from the text fields, not from invoicingDto, so what is returned
                    // is what the user has typed now.
                    retInvoicingDto.setBillType(invoicingDto.getBillType());
                    retInvoicingDto.setBillHeader(invoicingDto.getBillHeader());
                    retInvoicingDto.setBillReceiverName(etElectronPersonalName.getText().toString());
                    retInvoicingDto.setBillReceiverEmail(etElectronPersonalEmail.getText().toString());
                    retInvoicingDto.setBillReceiverPhone(etElectronPersonalPhone.getText().toString());
                }else if (invoicingDto.getBillType().equals("2") && invoicingDto.getBillHeader().equals("2")){

                    // Same order as the personal form, with the tax number checked right after the
                    // unit name.
                    if (TextUtils.isEmpty(etElectronUnitName.getText().toString())){
                        showMessage("请输入单位名称");
                        return;
                    }
                    if (TextUtils.isEmpty(etElectronUnitNum.getText().toString())){
                        showMessage("请输入单位税号");
                        return;
                    }

                    if (TextUtils.isEmpty(etElectronUnitPhone.getText().toString())){
                        showMessage("请输入手机号");
                        return;
                    }
                    if (!ToolUtils.checkPhone("+86", etElectronUnitPhone.getText().toString())){
                        showMessage("请输入正确的手机号");
                        return;
                    }

                    if (TextUtils.isEmpty(etElectronUnitEmail.getText().toString())){
                        showMessage("请输入邮箱");
                        return;
                    }

                    if (!ToolUtils.checkEmail(etElectronUnitEmail.getText().toString())){
                        showMessage("请输入正确的邮箱");
                        return;
                    }

                    retInvoicingDto.setBillType(invoicingDto.getBillType());
                    retInvoicingDto.setBillHeader(invoicingDto.getBillHeader());

                    // The unit name goes in the same receiver-name slot the personal name uses,
                    // and the tax number in its own field.
                    retInvoicingDto.setBillReceiverName(etElectronUnitName.getText().toString());
                    retInvoicingDto.setBillUnitTaxNum(etElectronUnitNum.getText().toString());
                    retInvoicingDto.setBillReceiverPhone(etElectronUnitPhone.getText().toString());
                    retInvoicingDto.setBillReceiverEmail(etElectronUnitEmail.getText().toString());
                }else if (invoicingDto.getBillType().equals("3") && invoicingDto.getBillHeader().equals("1")){
                    // The paper personal form needs only a non-empty name; no format checks apply.
                    if (TextUtils.isEmpty(etPaperPersonalName.getText().toString())){
                        showMessage("请输入姓名");
                        return;
                    }
                    retInvoicingDto.setBillType(invoicingDto.getBillType());
                    retInvoicingDto.setBillHeader(invoicingDto.getBillHeader());
                    retInvoicingDto.setBillReceiverName(etPaperPersonalName.getText().toString());
                }else if (invoicingDto.getBillType().equals("3") && invoicingDto.getBillHeader().equals("2")){

                    // The paper unit form needs a name and a tax number, checked for presence
                    // only.
                    if (TextUtils.isEmpty(etPaperUnitName.getText().toString())){
                        showMessage("请输入单位名称");
                        return;
                    }

                    if (TextUtils.isEmpty(etPaperUnitNum.getText().toString())){
                        showMessage("请输入单位税号");
                        return;
                    }
                    retInvoicingDto.setBillType(invoicingDto.getBillType());
                    retInvoicingDto.setBillHeader(invoicingDto.getBillHeader());

                    retInvoicingDto.setBillReceiverName(etPaperUnitName.getText().toString());
                    retInvoicingDto.setBillUnitTaxNum(etPaperUnitNum.getText().toString());
                }
                // If the codes match none of the branches, the returned DTO is empty. Example:
                // tapping paper after no invoice sets type "3" and header "1", so OK with name "A"
                // returns type "3", header "1" and receiver name "A".
                intent.putExtra("invoicingDto", retInvoicingDto);
                finishResult(intent);
                break;
            case R.id.btn_personal:
                // With type "1" the new header is stored but invoiceView still hides every form,
                // since its first branch checks the type alone.
                invoicingDto.setBillHeader("1");
                invoiceView(invoicingDto);
                break;
            case R.id.btn_type_electron:
                invoicingDto.setBillType("2");
                // An existing header is kept, so switching between electronic and paper keeps the
                // person or unit choice; only an empty header, as left by no invoice, becomes "1".
                if (TextUtils.isEmpty(invoicingDto.getBillHeader())) {
                    invoicingDto.setBillHeader("1");
                }
                invoiceView(invoicingDto);
                break;
            case R.id.btn_type_paper:
                invoicingDto.setBillType("3");
                // Same defaulting as the electronic button.
                if (TextUtils.isEmpty(invoicingDto.getBillHeader())) {
                    invoicingDto.setBillHeader("1");
                }
                invoiceView(invoicingDto);
                break;
            case R.id.btn_unit:
                // Header "2" selects the unit forms for either invoice type.
                invoicingDto.setBillHeader("2");
                invoiceView(invoicingDto);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the screen from the two codes. Each branch sets the visibility of llHeader and the
     * four forms, and restyles the buttons so the selected ones get the ffbd0a background with
     * #FFBE0C text and the others the e5e5e5 background with #333333 text. Each branch with a form
     * also fills that form from the DTO. A pair that matches no branch leaves the screen as it
     * was. The parameter shadows the field, and every caller passes the field.
     */
    private void invoiceView(InvoicingDto invoicingDto) {
        if (invoicingDto.getBillType().equals("1")) {
            // Type "1" leaves btnPersonal and btnUnit styled as before; only the three type
            // buttons are restyled.
            llHeader.setVisibility(View.GONE);
            llElectronPersonal.setVisibility(View.GONE);
            llElectronUnit.setVisibility(View.GONE);
            llPaperPersonal.setVisibility(View.GONE);
            llPaperUnit.setVisibility(View.GONE);

            btnNoInvoice.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnNoInvoice.setTextColor(Color.parseColor("#FFBE0C"));
            btnTypeElectron.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnTypeElectron.setTextColor(Color.parseColor("#333333"));
            btnTypePaper.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnTypePaper.setTextColor(Color.parseColor("#333333"));
        } else if (invoicingDto.getBillType().equals("2") && invoicingDto.getBillHeader().equals("1")) {
            llHeader.setVisibility(View.VISIBLE);
            llElectronPersonal.setVisibility(View.VISIBLE);
            llElectronUnit.setVisibility(View.GONE);
            llPaperPersonal.setVisibility(View.GONE);
            llPaperUnit.setVisibility(View.GONE);

            btnNoInvoice.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnNoInvoice.setTextColor(Color.parseColor("#333333"));
            btnTypeElectron.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnTypeElectron.setTextColor(Color.parseColor("#FFBE0C"));
            btnTypePaper.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnTypePaper.setTextColor(Color.parseColor("#333333"));
            btnPersonal.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnPersonal.setTextColor(Color.parseColor("#FFBE0C"));
            btnUnit.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnUnit.setTextColor(Color.parseColor("#333333"));

            // The form is refilled from the DTO on every redraw. Typing does not update the DTO,
            // so switching away and back puts the DTO's values back in place of typed text.
            etElectronPersonalName.setText(invoicingDto.getBillReceiverName());
            etElectronPersonalEmail.setText(invoicingDto.getBillReceiverEmail());
            etElectronPersonalPhone.setText(invoicingDto.getBillReceiverPhone());
        } else if (invoicingDto.getBillType().equals("2") && invoicingDto.getBillHeader().equals("2")) {
            llHeader.setVisibility(View.VISIBLE);
            llElectronPersonal.setVisibility(View.GONE);
            llElectronUnit.setVisibility(View.VISIBLE);
            llPaperPersonal.setVisibility(View.GONE);
            llPaperUnit.setVisibility(View.GONE);

            btnNoInvoice.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnNoInvoice.setTextColor(Color.parseColor("#333333"));
            btnTypeElectron.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnTypeElectron.setTextColor(Color.parseColor("#FFBE0C"));
            btnTypePaper.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnTypePaper.setTextColor(Color.parseColor("#333333"));
            btnPersonal.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnPersonal.setTextColor(Color.parseColor("#333333"));
            btnUnit.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnUnit.setTextColor(Color.parseColor("#FFBE0C"));
            etElectronUnitName.setText(invoicingDto.getBillReceiverName());
            // The tax number comes from getBillUnitTaxNum; the other three fields share the
            // receiver slots with the personal form.
            etElectronUnitNum.setText(invoicingDto.getBillUnitTaxNum());
            etElectronUnitPhone.setText(invoicingDto.getBillReceiverPhone());
            etElectronUnitEmail.setText(invoicingDto.getBillReceiverEmail());
        } else if (invoicingDto.getBillType().equals("3") && invoicingDto.getBillHeader().equals("1")) {
            llHeader.setVisibility(View.VISIBLE);
            llElectronPersonal.setVisibility(View.GONE);
            llElectronUnit.setVisibility(View.GONE);
            llPaperPersonal.setVisibility(View.VISIBLE);
            llPaperUnit.setVisibility(View.GONE);
            btnNoInvoice.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnNoInvoice.setTextColor(Color.parseColor("#333333"));
            btnTypeElectron.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnTypeElectron.setTextColor(Color.parseColor("#333333"));
            btnTypePaper.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnTypePaper.setTextColor(Color.parseColor("#FFBE0C"));
            btnPersonal.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnPersonal.setTextColor(Color.parseColor("#FFBE0C"));
            btnUnit.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnUnit.setTextColor(Color.parseColor("#333333"));

            // Only the name is filled; the paper personal form has no other field.
            etPaperPersonalName.setText(invoicingDto.getBillReceiverName());

        } else if (invoicingDto.getBillType().equals("3") && invoicingDto.getBillHeader().equals("2")) {
            llHeader.setVisibility(View.VISIBLE);
            llElectronPersonal.setVisibility(View.GONE);
            llElectronUnit.setVisibility(View.GONE);
            llPaperPersonal.setVisibility(View.GONE);
            llPaperUnit.setVisibility(View.VISIBLE);
            btnNoInvoice.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnNoInvoice.setTextColor(Color.parseColor("#333333"));
            btnTypeElectron.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnTypeElectron.setTextColor(Color.parseColor("#333333"));
            btnTypePaper.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnTypePaper.setTextColor(Color.parseColor("#FFBE0C"));
            btnPersonal.setBackgroundResource(R.drawable.bg_round_white_5_e5e5e5);
            btnPersonal.setTextColor(Color.parseColor("#333333"));
            btnUnit.setBackgroundResource(R.drawable.bg_round_white_5_ffbd0a);
            btnUnit.setTextColor(Color.parseColor("#FFBE0C"));
            // Paper unit form: receiver name and tax number, the same DTO slots the electronic
            // unit form uses.
            etPaperUnitName.setText(invoicingDto.getBillReceiverName());
            etPaperUnitNum.setText(invoicingDto.getBillUnitTaxNum());
        }
    }
}
