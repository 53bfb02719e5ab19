/*
 * Lets the user change their nickname, with the field prefilled from the "nickName" bundle value.
 * Tapping the toolbar's right action rejects an empty entry, then asks the server through findName
 * whether the name is free. Only a free name goes on to updateUser, which saves it and closes the
 * screen.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.StringUtil;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.widget.ClearEditText;
import com.torledor.OnTheWayUser.widget.Toolbar;

/**
 * 类描述：编辑昵称
 */
public class EditNickNameActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.et_nickName)
    ClearEditText etNickName;
    /**
     * Defaults to an empty string so init has text to show when the bundle carries no nickname.
     */
    private String nickName="";

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Shows the value onGetBundle stored; if the bundle has not been read yet, the field
        // starts empty.
        etNickName.setText(nickName);
    }

    @Override
    protected void initListener() {
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is rejected here, without any request.
                if (StringUtil.isEmpty(etNickName.getText().toString())) {
                    showMessage("请输入昵称");
                    return;
                }
                findName(etNickName.getText().toString());
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        nickName = bundle.getString("nickName","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 判断昵称是否唯一，返回"0"表示已被占用
     */
    private void findName(String userName) {
        // The loading indicator is cleared in both callbacks before the result is acted on.
        showLoading();
        Http.http.createApi(MineApi.class).findName(userName)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // Any result other than "0" is taken to mean the name is free.
                        if (result.equals("0")) {
                            showMessage("昵称已被占用");
                        } else {
                            // The new name goes in the nickName argument of updateUser; the other
                            // arguments are sent as null.
                            updateUser(null, null, null, userName, null);
                        }
                    }

                    @Override
                    public void fail(int status, String message) {
                        dismissLoading();
                        showMessage(status, message);
                    }
                });
    }

    /**
     * 修改资料
     */
    private void updateUser(String avatar, String birthTime, String gender, String nickName, String tagsId) {
        Http.http.createApi(MineApi.class).updateUser(avatar, birthTime, gender, nickName, tagsId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // Success confirms and closes the screen; failure only shows the message
                        // and leaves the user on the screen to try again.
                        showMessage("修改成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int status, String message) {
                        showMessage(status, message);
                    }
                });
    }
}
