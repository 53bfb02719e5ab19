/*
 * Shows and saves the buyer's note on one goods order. The order id comes from the bundle key
 * orderId. initListener then fetches the current note with editRemarks, shows it in etInfo and
 * keeps the returned GoodsRemakeDto, and the error view retries that fetch. txtNum counts the
 * characters as the text changes, and the OK button sends the text through saveRemarks unless the
 * stored dto marks the note as already changed. msvStatusView switches between loading, content
 * and error.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.StringUtil;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.GoodsRemakeDto;

public class EditRemakeActivity extends BaseActivity {

    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.txt_num)
    TextView txtNum;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Empty until onGetBundle fills it; every fetch and save sends this value.
     */
    private String orderId = "";
    /**
     * Replaced by the server's dto on a successful fetch; onViewClicked reads its buyerNoteNum to
     * decide whether saving is allowed.
     */
    private GoodsRemakeDto goodsRemakeDto = new GoodsRemakeDto();

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_remake;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts in the loading state; editRemarks switches to content or error when its request
        // finishes.
        msvStatusView.showLoading();
    }

    @Override
    protected void initListener() {
        // Fetches with orderId as it stands at this point, so it sends the empty default unless
        // onGetBundle has already set it.
        editRemarks(orderId);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry returns to the loading state and repeats the same fetch.
                msvStatusView.showLoading();
                editRemarks(orderId);
            }
        });
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the characters of the whole current text: "hello" gives 5/200 and an
                // empty box gives 0/200.
                if (!StringUtil.isEmpty(etInfo.getText().toString())){
                    txtNum.setText(etInfo.getText().toString().length() +"/"+ "200");
                }else {
                    txtNum.setText("0"+"/"+ "200");
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing orderId key leaves the empty string.
        orderId = bundle.getString("orderId","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields through EditRemakeActivity$$ViewBinder, which also attaches
        // btn_ok's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok) {
            // A buyerNoteNum of "1" shows a message and returns without sending anything; any
            // other value saves the current text.
            if (goodsRemakeDto.getBuyerNoteNum().equals("1")){
                showMessage("备注只能修改一次");
                return;
            }
            saveRemarks(orderId, etInfo.getText().toString());
        }
    }

    /**
     * On success the dto becomes the gate that onViewClicked checks, and its note fills etInfo,
     * which also updates the counter through the text watcher.
     */
    private void editRemarks(String orderId){
        Http.http.createApi(MineApi.class)
                .editRemarks(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<GoodsRemakeDto>() {
                    @Override
                    public void success(GoodsRemakeDto result) {
                        msvStatusView.showContent();
                        goodsRemakeDto = result;
                        etInfo.setText(result.getBuyerNote());
                    }

                    @Override
                    public void fail(int code, String message) {
                        msvStatusView.showError();
                        showMessage(code,message);
                    }
                });
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. Success shows a confirmation and closes
     * the screen; failure keeps the screen open and shows the server's code and message.
     */
    private void saveRemarks(String orderId,String remarks){
        showLoading();
        Http.http.createApi(MineApi.class)
                .saveRemarks(orderId,remarks)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("修改成功",R.drawable.pop_icon_ok,R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int code, String message) {
                        dismissLoading();
                        showMessage(code,message);
                    }
                });
    }
}
