/*
 * Shows a circle's profile and member grid and offers its actions: managing members, its QR code,
 * inviting users, sharing, and deleting or leaving the circle. imGroupId from the bundle is the
 * key for every request. circleHomePage fills the header and stores the loaded profile and the
 * leader flag, which onViewClicked later reads for the QR and share screens and to choose between
 * deleteCircle and deleteAndExit. circleMembers loads the first ten members into the grid at
 * startup and on each resume. The status view follows only the profile request, but its error
 * retry repeats both requests.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.utils.AppManager;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dialog.SharePopupWindow;
import com.torledor.OnTheWayUser.dto.CircleHomeDto;
import com.torledor.OnTheWayUser.dto.CircleMemberDto;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class CircleChatDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @Bind(R.id.iv_logo)
    RoundAngleImageView ivLogo;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_introduce)
    TextView txtIntroduce;
    @Bind(R.id.txt_manager)
    TextView txtManager;
    @Bind(R.id.rcy_user)
    RecyclerView rcyUser;
    @Bind(R.id.rl_qrcode)
    RelativeLayout rlQrcode;
    @Bind(R.id.rl_yqqy)
    RelativeLayout rlYqqy;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    @Bind(R.id.btn_exit)
    Button btnExit;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    private BaseQuickAdapter userAdapter;

    /**
     * Circle id from the launching bundle, empty when absent. It is passed to every request and to
     * each screen started from here.
     */
    private String imGroupId = "";
    /**
     * Leader flag from the last loaded profile. It stays empty until circleHomePage succeeds, so
     * an early exit click takes the delete-and-exit branch.
     */
    private String circleLeader = "";
    /**
     * Starts as an empty object so the QR and share actions can read it before the profile
     * arrives.
     */
    private CircleHomeDto circleHomeDto = new CircleHomeDto();

    @Override
    protected void onGetBundle(Bundle bundle) {
        //圈子Id
        imGroupId = bundle.getString("imGroupId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        userAdapter = new BaseQuickAdapter<CircleMemberDto, BaseViewHolder>(R.layout.item_circle_detail_user, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CircleMemberDto userDto) {
                Glide.with(context).load(userDto.getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) baseViewHolder.getView(R.id.iv_avatar));
                baseViewHolder.setText(R.id.txt_name, userDto.getUserName());
                // The leader badge shows only for a member whose circleLeader is "1"; any other
                // value hides it.
                baseViewHolder.setGone(R.id.txt_leader, !userDto.getCircleLeader().equals("1"));


            }
        };

        // Five columns, so the ten members requested fill two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        rcyUser.setLayoutManager(manager);
        // Turns off nested scrolling for the grid itself.
        rcyUser.setNestedScrollingEnabled(false);
        rcyUser.setAdapter(userAdapter);


    }

    @Override
    protected void initListener() {
        circleHomePage(imGroupId);
        circleMembers(1, 10, imGroupId);

        // Only a failed profile request puts the status view into the error state, yet the retry
        // repeats both requests.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                circleHomePage(imGroupId);

                circleMembers(1, 10, imGroupId);
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_circle_chat_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests the first page again on every resume and replaces the grid's contents with the
        // result.
        circleMembers(1, 10, imGroupId);
    }

    @OnClick({R.id.txt_manager, R.id.rl_qrcode, R.id.rl_yqqy, R.id.rl_share, R.id.btn_exit})
    public void onViewClicked(View view) {
        // A fresh bundle is built for each click, and each case adds only the keys it passes on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.txt_manager:
                bundle.putString("imGroupId", imGroupId);
                startActivity(bundle, UserManagerActivity.class);

                break;
            case R.id.rl_qrcode:
                bundle.putString("imGroupId", imGroupId);
                // Before the profile loads, the name is read from the empty placeholder object.
                bundle.putString("circleName", circleHomeDto.getName());
                startActivity(bundle, CircleQrActivity.class);
                break;
            case R.id.rl_yqqy:
                bundle.putString("imGroupId", imGroupId);
                startActivity(bundle, InviteUserActivity.class);
                break;
            case R.id.rl_share:
                // Dims the window to half alpha while the share popup is open. The dismiss
                // listener restores full alpha, so the two calls must stay paired.
                ToolUtils.bgAlpha(context, 0.5f);
                //弹出分享页面
                SharePopupWindow menuWindow = new SharePopupWindow(context, imGroupId, "3", circleHomeDto.getName(), circleHomeDto.getIntroduce(), circleHomeDto.getLogo());
                menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    // 在dismiss中恢复透明度
                    @Override
                    public void onDismiss() {
                        ToolUtils.bgAlpha(context, 1f);
                    }
                });
                menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.btn_exit:

                // A leader value of "1" deletes the whole circle. Any other value, including the
                // empty default, deletes and leaves it. Both paths first ask for confirmation.
                if (circleLeader.equals("1")) {
                    CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, "确定删除该圈子吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // The dialog closes on either answer, and only a confirm sends the
                            // request.
                            dialog.dismiss();
                            if (confirm) {
                                deleteCircle(imGroupId);
                            }
                        }
                    });
                    commomDialog.show();
                } else {
                    CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, "确定删除并退出该圈子吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                deleteAndExit(imGroupId);
                            }
                        }
                    });
                    commomDialog.show();
                }

                break;
        }
    }

    private void circleHomePage(String circleNo) {
        Http.http.createApi(CarClubChosenApi.class)
                .circleHomePage(circleNo)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CircleHomeDto>() {
                    @Override
                    public void success(CircleHomeDto result) {
                        // On success the screen switches to content, keeps the profile and leader
                        // flag for later clicks, and fills the header and the toolbar title.
                        msvStatusView.showContent();
                        circleHomeDto = result;
                        circleLeader = result.getCircleLeader();
                        Glide.with(context).load(result.getLogo()).apply(GlideUtils.myRequestOptions()).into(ivLogo);
                        txtName.setText(result.getName());
                        txtIntroduce.setText(result.getIntroduce());
                        toolbarTitle.setTitle(result.getName());
                        // The manager entry is shown only when the leader flag is "1".
                        txtManager.setVisibility(result.getCircleLeader().equals("1") ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        msvStatusView.showError();
                        showMessage(msg);
                    }
                });
    }

    /**
     * 圈子成员
     */
    private void circleMembers(int page, int limit, String circleNo) {
        // page and limit go straight to the API. Every caller here asks for page 1 with 10
        // entries.
        Http.http.createApi(CarClubChosenApi.class)
                .circleMembers(page, limit, circleNo)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CircleMemberDto>>() {
                    @Override
                    public void success(List<CircleMemberDto> result) {
                        // setNewInstance replaces the grid's data with the result instead of
                        // appending to it.
                        userAdapter.setNewInstance(result);
                    }

                    @Override
                    public void fail(int code, String msg) {

                    }
                });
    }

    private void deleteCircle(String circleId) {
        // The loading overlay covers the request and is dismissed on both outcomes.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .deleteCircle(circleId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("删除成功~");
                        // After success, this screen finishes and AppManager also finishes
                        // ChatActivity, so neither screen stays open.
                        finish();
                        AppManager.get().finishActivity(ChatActivity.class);

                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * Follows the same flow as deleteCircle but calls the deleteAndExit endpoint and shows its own
     * message.
     */
    private void deleteAndExit(String circleId) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class)
                .deleteAndExit(circleId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("已删除并退出该圈子~");
                        finish();
                        AppManager.get().finishActivity(ChatActivity.class);

                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

}
