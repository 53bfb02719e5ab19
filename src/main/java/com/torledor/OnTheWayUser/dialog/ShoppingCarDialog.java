/*
 * Dialog for choosing a quantity: an editable number with plus and minus buttons, an optional
 * title and button labels, and a confirm button that reports the number to a listener.
 * Constructors store the starting number and the listener, and the chained setters store the title
 * and labels. onCreate reads all of them in initView, so the setters must be called before the
 * dialog is first shown. A text watcher and the minus button together keep the number at 1 or
 * more.
 */
package com.torledor.OnTheWayUser.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.utils.StringUtil;
import com.torledor.OnTheWayUser.R;

public class ShoppingCarDialog extends Dialog implements View.OnClickListener {



    /**
     * numContent stays "1" and no listener is set, so pressing confirm does nothing.
     */
    public ShoppingCarDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * numContent must be non-null, since initView calls length() on it.
     */
    @SuppressLint("CheckResult")
    public ShoppingCarDialog(Context context, int themeResId, String numContent) {
        super(context, themeResId);
        mContext = context;
        this.numContent = numContent;

    }
    /**
     * The only constructor that sets listener, so confirm reaches the caller only when the dialog
     * is built this way.
     */
    @SuppressLint("CheckResult")
    public ShoppingCarDialog(Context context, int themeResId, String numContent, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.numContent = numContent;
        this.listener = listener;

    }

    protected ShoppingCarDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;

    }

    /**
     * confirm is always true, because only the submit button calls this; num is the raw text of
     * the number field.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm,String num);
    }



    private String title;
    private String positiveName;
    private String negativeName;
    private OnCloseListener listener;
    private Context mContext;


    /**
     * Returns this for chaining; the value is read in initView, which runs from onCreate, so later
     * calls do not change a dialog that is already built.
     */
    public ShoppingCarDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShoppingCarDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public ShoppingCarDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopping_car);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private TextView titleTxt;
    private TextView titleEm;
    private TextView submitTxt;
    private TextView cancelTxt;
    private ImageView imgAdd;
    private EditText txtNum;
    private ImageView imgSubtract;
    /**
     * Default starting quantity; the two constructors that take numContent replace it.
     */
    private String numContent = "1";

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        titleEm = (TextView) findViewById(R.id.title_em);
        txtNum = (EditText) findViewById(R.id.txt_num);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        imgAdd = (ImageView)findViewById(R.id.img_add);
        imgAdd.setOnClickListener(this);
        imgSubtract = (ImageView)findViewById(R.id.img_subtract);
        imgSubtract.setOnClickListener(this);
        //修改之前的数量
        txtNum.setText(numContent);
        //光标置于文本后方
        txtNum.setSelection(numContent.length());
        txtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //数量不能为空也不能小于1
                if(StringUtil.isEmpty(editable.toString())||Integer.parseInt(editable.toString())<1){
                    // Resetting fires this watcher again with "1", which passes the check, so it
                    // does not loop. Text that is not a decimal int, such as a number too large
                    // for int, makes parseInt throw.
                    txtNum.setText("1");
                }
            }
        });

        // The layout's own labels are kept when no custom text was set.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        } else {
            // Without a title, both the title view and the title_em view are hidden.
            titleTxt.setVisibility(View.GONE);
            titleEm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.img_add:
                // Example: "3" becomes "4" and the cursor moves to the end; parseInt relies on the
                // field holding a valid int.
                int num=Integer.parseInt(txtNum.getText().toString());
                txtNum.setText(num+1+"");
                txtNum.setSelection(txtNum.getText().length());
                break;
            case R.id.img_subtract:
                int n=Integer.parseInt(txtNum.getText().toString());
                // Only steps down while above 1, so minus on "1" leaves it unchanged, matching the
                // watcher's floor.
                if(n>1){
                    txtNum.setText(n-1+"");
                    txtNum.setSelection(txtNum.getText().length());
                }
                break;
            case R.id.submit:
                    // Confirm does not dismiss; the listener gets the dialog and can close it, and
                    // without a listener this button does nothing.
                    if (listener != null) {
                        listener.onClick(this, true,txtNum.getText().toString());
                    }

                break;
        }
    }


}
