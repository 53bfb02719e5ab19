/*
 * First step of adding a bank card. The user types a card number, and tapping next sends it to the
 * server for identification. On success the second step opens with the number and the
 * identification result, using request code 1001. When that step comes back with RESULT_OK this
 * screen finishes too, so both leave the back stack together; any other result keeps it open so
 * the number can be edited.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.IdentifyBanksDto;

public class AddBankFirstActivity extends BaseActivity {

    @Bind(R.id.img_qr)
    ImageView imgQr;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.et_card_num)
    EditText etCardNum;

    @Override
    protected int getViewId() {
        return R.layout.activity_add_bank_first;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the second step leave this screen open.
        if (resultCode != Activity.RESULT_OK) return;
        // 1001 must match the request code passed to startForResult in identifyBanks.
        if (requestCode == 1001) {//关闭本页
            finish();
        }
    }

    /**
     * img_qr and btn_next both arrive here, but only btn_next has a case, so a tap on the image
     * falls through the switch with no effect.
     */
    @OnClick({R.id.btn_next, R.id.img_qr})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_next://下一步
                // Only emptiness is checked; a string of spaces is not empty and goes on to the
                // server.
                if (TextUtils.isEmpty(etCardNum.getText().toString())) {
                    showMessage("请输入银行卡号");
                    return;
                }
                identifyBanks(etCardNum.getText().toString());

                break;
        }
    }

    /**
     * 识别银行卡
     */
    private void identifyBanks(final String bankCardNo) {
        // Every path through the callback calls dismissLoading, so the indicator is hidden on
        // success and on failure alike.
        showLoading();
        Http.http.createApi(MineApi.class).identifyBanks(bankCardNo)
                .compose(context.<IdentifyBanksDto>applySchedulers())
                .subscribe(new RequestCallBack<IdentifyBanksDto>() {
                    @Override
                    public void success(IdentifyBanksDto dto) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("cardNum", bankCardNo);
                        // The whole identification result travels to the second step as a
                        // Serializable, which AddBankSecondActivity reads back under the same key.
                        bundle.putSerializable("identifyBanksDto", dto);
                        startForResult(bundle, 1001, AddBankSecondActivity.class);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });


    }
}
