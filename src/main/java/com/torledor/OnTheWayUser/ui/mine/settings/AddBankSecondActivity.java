/*
 * Second step of adding a bank card. It shows the bank name and card type taken from the
 * identification result passed in by AddBankFirstActivity, and asks for the cardholder's name.
 * Confirming sends the bank name, card number, type, identification id and holder name to the
 * server. On success it shows a confirmation and closes with a result, which the first step uses
 * to decide whether to close as well.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.IdentifyBanksDto;

public class AddBankSecondActivity extends BaseActivity {

    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.txt_type)
    TextView txtType;
    @Bind(R.id.rl_type)
    RelativeLayout rlType;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.et_user_name)
    EditText etUserName;

    /**
     * Set only from the bundle; this screen has no field where the number can be edited.
     */
    private String cardNum = "";
    /**
     * getSerializable returns null when the "identifyBanksDto" key is absent, and that null
     * replaces this default instance.
     */
    private IdentifyBanksDto identifyBanksDto = new IdentifyBanksDto();

    @Override
    protected int getViewId() {
        return R.layout.activity_add_bank_second;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        cardNum = bundle.getString("cardNum", "");
        identifyBanksDto = (IdentifyBanksDto) bundle.getSerializable("identifyBanksDto");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The field is filled for display only; addBankCard takes the bank name from
        // identifyBanksDto, not from this field's text.
        etBankName.setText(identifyBanksDto.getBankName());
        // Type "1" shows debit card (储蓄卡); any other value shows credit card (信用卡).
        txtType.setText(identifyBanksDto.getType().equals("1") ? "储蓄卡" : "信用卡");
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Guards against a launch without "cardNum", since the user cannot enter the
                // number on this screen.
                if (TextUtils.isEmpty(cardNum)) {
                    showMessage("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    showMessage("请输入持卡人姓名");
                    return;
                }
                // The dto's id is sent as the issuing agency code, and type is sent as the raw
                // code, not the label shown in txtType.
                addBankCard(
                        identifyBanksDto.getBankName(),
                        cardNum,
                        identifyBanksDto.getType(),
                        identifyBanksDto.getId(),
                        etUserName.getText().toString());
                break;
        }
    }

    /**
     * 新增银行卡
     */
    private void addBankCard(String bankName, String bankCardNo, String type, String issueAgencyCode, String cardHolder) {
        showLoading();
        Http.http.createApi(MineApi.class).addBankCard(bankName, bankCardNo, type, issueAgencyCode, cardHolder)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        // The success message is shown with an OK icon on a dark translucent
                        // background, in white text.
                        showMessage("绑定成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Closing with a result lets AddBankFirstActivity's onActivityResult
                        // decide whether to finish too.
                        finishResult();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the screen stays open, so the user can retry with the same
                        // data.
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }
}
