/*
 * Checks the user's current six-digit payment password with an on-screen keypad before moving on
 * to set a new one. Digit taps append to pwd and delete removes its last character. After each
 * change, assignmentTxt redraws the six slots as dots and disables the digit keys once six digits
 * are in. Next sends pwd to MineApi.verificationOriginalPassword only when it has six digits;
 * success opens NewPaymentPwdFirstActivity with state "2" under request code 1001. When that
 * screen returns RESULT_OK for 1001, this one finishes as well.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EditPaymentPwdVerifyActivity extends BaseActivity {

    @Bind(R.id.txt_1)
    TextView txt1;
    @Bind(R.id.txt_2)
    TextView txt2;
    @Bind(R.id.txt_3)
    TextView txt3;
    @Bind(R.id.txt_4)
    TextView txt4;
    @Bind(R.id.txt_5)
    TextView txt5;
    @Bind(R.id.txt_6)
    TextView txt6;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.btn_1)
    Button btn1;
    @Bind(R.id.btn_2)
    Button btn2;
    @Bind(R.id.btn_3)
    Button btn3;
    @Bind(R.id.btn_4)
    Button btn4;
    @Bind(R.id.btn_5)
    Button btn5;
    @Bind(R.id.btn_6)
    Button btn6;
    @Bind(R.id.btn_7)
    Button btn7;
    @Bind(R.id.btn_8)
    Button btn8;
    @Bind(R.id.btn_9)
    Button btn9;
    @Bind(R.id.btn_0)
    Button btn0;
    @Bind(R.id.ll_del)
    LinearLayout llDel;
    /**
     * Slots in display order txt1 to txt6. assignmentTxt fills them by index, so position k shows
     * whether the (k+1)th digit has been entered.
     */
    private List<TextView> textViewList;
    /**
     * The ten digit keys, enabled and disabled together. Next and delete are not in this list, so
     * they stay usable once six digits are entered.
     */
    private List<Button> btnList;
    /**
     * Digits entered so far. It starts empty and stops growing at six because the digit keys are
     * disabled at that length.
     */
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_payment_pwd_verify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both lists are built here and read by assignmentTxt, so no digit or delete click may be
        // handled before init has run.
        textViewList = new ArrayList<>();
        textViewList.add(txt1);
        textViewList.add(txt2);
        textViewList.add(txt3);
        textViewList.add(txt4);
        textViewList.add(txt5);
        textViewList.add(txt6);
        btnList = new ArrayList<>();
        btnList.add(btn1);
        btnList.add(btn2);
        btnList.add(btn3);
        btnList.add(btn4);
        btnList.add(btn5);
        btnList.add(btn6);
        btnList.add(btn7);
        btnList.add(btn8);
        btnList.add(btn9);
        btnList.add(btn0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as the user backing out of the next screen, keeps this
        // screen open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1001 is the request code used when NewPaymentPwdFirstActivity is launched after a
        // successful verification.
        if (requestCode == 1001) {
            finish();
        }
    }

    @OnClick({R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_next, R.id.ll_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_0:
                // Each digit case appends its character and redraws. For example, pwd "12" plus
                // btn_3 gives "123", length 3, so three dots show.
                pwd = pwd + "0";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_1:
                pwd = pwd + "1";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_2:
                pwd = pwd + "2";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_3:
                pwd = pwd + "3";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_4:
                pwd = pwd + "4";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_5:
                pwd = pwd + "5";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_6:
                pwd = pwd + "6";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_7:
                pwd = pwd + "7";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_8:
                pwd = pwd + "8";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.btn_9:
                pwd = pwd + "9";
                assignmentTxt(pwd.length(), textViewList);
                break;
            case R.id.ll_del:
                // This removes one character, so "123" becomes "12". The else branch covers
                // lengths 1 and 0, so delete on an empty entry leaves pwd empty instead of calling
                // substring with a negative end.
                if (pwd.length() > 1) {
                    pwd = pwd.substring(0, pwd.length() - 1);
                    // Deleting from six brings the size below six, so this redraw enables the
                    // digit keys again.
                    assignmentTxt(pwd.length(), textViewList);
                } else {
                    pwd = "";
                    assignmentTxt(pwd.length(), textViewList);
                }
                break;
            case R.id.btn_next:
                // Only exactly six digits is accepted, which matches the length at which the keys
                // stop accepting input.
                if (pwd.length() < 6) {
                    showMessage("请输入6位密码");
                } else {
                    verificationOriginalPassword(pwd);
                }
                break;
        }
    }

    /**
     * Clears every slot first so a deletion also erases the trailing dot, then marks the first
     * size slots. For example, size 4 shows dots in slots 1–4, leaves 5–6 empty and keeps the keys
     * enabled; size 6 fills all six and disables the keys. size must not exceed the number of
     * slots, or get(i) throws.
     */
    private void assignmentTxt(int size, List<TextView> textViewList) {
        for (int k = 0; k < textViewList.size(); k++) {
            textViewList.get(k).setText("");
        }
        for (int i = 0; i < size; i++) {
            textViewList.get(i).setText("·");
        }
        if (size == 6) {
            for (int j = 0; j < btnList.size(); j++) {
                btnList.get(j).setEnabled(false);
            }
        } else {
            for (int j = 0; j < btnList.size(); j++) {
                btnList.get(j).setEnabled(true);
            }
        }
    }


    /**
     * 验证原始密码
     */
    private void verificationOriginalPassword(String password) {
        // The loading indicator is dismissed on both the success and the failure path.
        showLoading();
        Http.http.createApi(MineApi.class)
                .verificationOriginalPassword(password)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        // The value "2" under "state" is passed through to the next screen
                        // unchanged.
                        bundle.putString("state", "2");
                        // Launched for a result so onActivityResult can also close this screen
                        // when the new-password flow returns OK.
                        startForResult(bundle, 1001, NewPaymentPwdFirstActivity.class);
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        // pwd is not reset on failure, so the dots stay and the keys remain
                        // disabled; the user has to delete digits before entering the password
                        // again.
                        showMessage(code, message);
                    }
                });
    }
}
