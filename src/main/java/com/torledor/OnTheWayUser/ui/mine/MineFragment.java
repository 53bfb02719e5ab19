/*
 * Personal center tab. Each time it is shown, lazyLoad either resets the header to a guest state
 * when the user is not logged in, or fetches the profile to fill in the avatar and nickname and
 * remember the user id. Every row click first checks the login flag: when logged out it only
 * offers a dialog leading to the login page, and otherwise the row's view id picks the screen to
 * open. A row opens something only if its id is both registered in onViewCreated and handled in
 * onClick.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.orhanobut.hawk.Hawk;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.MineInfoDto;
import com.torledor.OnTheWayUser.ui.carClub.CarClubUserActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CreateCircleActivity;
import com.torledor.OnTheWayUser.ui.carClub.message.MyMessageActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;
import com.torledor.OnTheWayUser.ui.mine.browseRecord.BrowseRecordActivity;
import com.torledor.OnTheWayUser.ui.mine.carwashOrder.CarwashOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.GoodsOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.memberCard.MemberCardListActivity;
import com.torledor.OnTheWayUser.ui.mine.myCollect.MyCollectActivity;
import com.torledor.OnTheWayUser.ui.mine.myCoupons.CouponsActivity;
import com.torledor.OnTheWayUser.ui.mine.myDistribution.MyDistributionActivity;
import com.torledor.OnTheWayUser.ui.mine.myDistribution.MyFriendActivity;
import com.torledor.OnTheWayUser.ui.mine.myWallet.MyWalletActivity;
import com.torledor.OnTheWayUser.ui.mine.roadhelpOrder.RoadHelpOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.SettingsActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;

/**
 * 我的（个人中心）：头部显示头像和昵称（MineApi.mineInfo），下面各行进入对应页面，需要登录的先登录。
 */
public class MineFragment extends BaseAxLazyFragment implements View.OnClickListener {

    private ImageView ivAvatar;
    private TextView txtNickName;
    /**
     * Id from the last profile fetch; it is empty while logged out or before the fetch returns,
     * and is passed as is to the car club screen.
     */
    private String userId = "";

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Views are bound in onViewCreated instead, once the fragment's view exists.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        txtNickName = view.findViewById(R.id.txt_nick_name);
        // Every clickable row; each id must exist in fragment_mine, or the loop below throws a
        // NullPointerException.
        int[] rows = {R.id.ll_user, R.id.txt_goods_order, R.id.txt_service_order, R.id.txt_carwash_order, R.id.txt_road_help_order, R.id.txt_wallet, R.id.txt_coupons, R.id.txt_member_card, R.id.txt_growth_value, R.id.txt_distribution, R.id.txt_friend, R.id.txt_collect, R.id.txt_browse_record, R.id.txt_chat_message, R.id.txt_car_club_user, R.id.txt_my_message, R.id.txt_create_circle, R.id.txt_rider_comment, R.id.txt_feedback, R.id.txt_settings};
        for (int id : rows) {
            // The fragment itself is the shared listener and dispatches on the view id in onClick.
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Listeners are already attached in onViewCreated.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {
        // 每次显示都刷新，登录、退出后头部随之变化
        mHasLoadedOnce = false;
        // The flag defaults to false when it was never stored, so a fresh install shows the guest
        // header and makes no request.
        if (!Hawk.get("has_login", false)) {
            // Cleared so the car club row cannot carry the previous user's id after logout.
            userId = "";
            txtNickName.setText("登录/注册");
            ivAvatar.setImageResource(R.mipmap.img_avatar_default);
            return;
        }
        Http.http.createApi(MineApi.class)
                .mineInfo()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<MineInfoDto>() {
                    @Override
                    public void success(MineInfoDto mineInfoDto) {
                        // Kept for the car club row; a tap before this returns sends the empty
                        // default.
                        userId = mineInfoDto.getId();
                        txtNickName.setText(mineInfoDto.getNickName());
                        Glide.with(context).load(mineInfoDto.getAvatar()).apply(GlideUtils.myRequestOptions()).into(ivAvatar);
                    }

                    @Override
                    public void fail(int code, String message) {
                        // On failure the header keeps whatever it showed before.
                        context.showMessage(code, message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the row id, so every row, settings included, asks the user to
        // log in first.
        if (!Hawk.get("has_login", false)) {
            new CommomDialog(context, R.style.dialog, "暂未登录，是否去登录？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // The dialog closes on both buttons, and only confirm opens the login page.
                    dialog.dismiss();
                    if (confirm) {
                        startActivity(null, LoginActivity.class);
                    }
                }
            }).show();
            return;
        }
        // Each case opens one screen with a null bundle, except the car club row, which passes the
        // user id.
        switch (v.getId()) {
            case R.id.txt_car_club_user:
                Bundle bundle = new Bundle();
                // The profile id from lazyLoad, which is empty if it has not arrived yet.
                bundle.putString("userId", userId);
                startActivity(bundle, CarClubUserActivity.class);
                break;
            case R.id.txt_goods_order:
                startActivity(null, GoodsOrderListActivity.class);
                break;
            case R.id.txt_service_order:
                startActivity(null, ServiceOrderListActivity.class);
                break;
            case R.id.txt_carwash_order:
                startActivity(null, CarwashOrderListActivity.class);
                break;
            case R.id.txt_road_help_order:
                startActivity(null, RoadHelpOrderListActivity.class);
                break;
            case R.id.txt_wallet:
                startActivity(null, MyWalletActivity.class);
                break;
            case R.id.txt_coupons:
                startActivity(null, CouponsActivity.class);
                break;
            case R.id.txt_member_card:
                startActivity(null, MemberCardListActivity.class);
                break;
            case R.id.txt_growth_value:
                startActivity(null, MyGrowthValueActivity.class);
                break;
            case R.id.txt_distribution:
                startActivity(null, MyDistributionActivity.class);
                break;
            case R.id.txt_friend:
                startActivity(null, MyFriendActivity.class);
                break;
            case R.id.txt_collect:
                startActivity(null, MyCollectActivity.class);
                break;
            case R.id.txt_browse_record:
                startActivity(null, BrowseRecordActivity.class);
                break;
            case R.id.txt_chat_message:
                startActivity(null, ChatMessageActivity.class);
                break;
            case R.id.txt_my_message:
                startActivity(null, MyMessageActivity.class);
                break;
            case R.id.txt_create_circle:
                startActivity(null, CreateCircleActivity.class);
                break;
            case R.id.txt_rider_comment:
                startActivity(null, RiderCommentActivity.class);
                break;
            case R.id.txt_feedback:
                startActivity(null, FeedBackActivity.class);
                break;
            case R.id.txt_settings:
                startActivity(null, SettingsActivity.class);
                break;
            default:
                break;
        }
    }
}
