/*
 * Shows one car-club post, fetched by the id passed in the launch bundle, and lets the user follow
 * its author, like, collect, share it or open its comments. The post is reloaded in every
 * onResume. A successful load fills the views and copies the follow, collect and like flags and
 * the like count into fields. onViewClicked reads those fields to choose between the add request
 * and the cancel request. Each such request shows a loading dialog and, on success, flips its
 * field and repaints only its own view without reloading.
 */
package com.torledor.OnTheWayUser.ui.carClub.post;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.orhanobut.hawk.Hawk;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.SharePopupWindow;
import com.torledor.OnTheWayUser.dto.FocusSuccessDto;
import com.torledor.OnTheWayUser.dto.PostDetailDto;
import com.torledor.OnTheWayUser.utils.ProgressManagerImpl;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;

/**
 * Overrides the BaseActivity hooks init, initListener, onGetBundle and getViewId; the network
 * calls go through the shared Http client and RequestCallBack success/fail pairs.
 */
public class PostDetailActivity extends BaseActivity {


    /**
     * Filled by the generated PostDetailActivity$$ViewBinder and left package-visible because the
     * binder writes them directly.
     */
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_focus)
    Button btnFocus;
    @Bind(R.id.rcy_label)
    RecyclerView rcyLabel;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.video_view)
    VideoView videoView;
    @Bind(R.id.txt_content)
    TextView txtContent;
    @Bind(R.id.rcy_img)
    RecyclerView rcyImg;
    @Bind(R.id.tv_readNum)
    TextView tvReadNum;
    @Bind(R.id.img_thumbs)
    ImageView imgThumbs;
    @Bind(R.id.tv_thumbs)
    TextView tvThumbs;
    @Bind(R.id.ll_thumbs)
    LinearLayout llThumbs;
    @Bind(R.id.tv_commentNum)
    TextView tvCommentNum;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.img_collect)
    ImageView imgCollect;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.rl_bottom)
    LinearLayout rlBottom;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Label chips built from getUserTags, laid out in rcyLabel by FlowLayoutManager.
     */
    private BaseQuickAdapter labelAdapter;
    /**
     * Rows for the post's media list, used only when the first media item has type "1".
     */
    private BaseQuickAdapter imgAdapter;
    /**
     * Replaced by a new controller each time addControlComponents builds the player for a video
     * post.
     */
    private StandardVideoController controller;
    /**
     * Starts as an empty dto so the share popup can read content and avatar before the first load
     * succeeds; each successful response replaces it.
     */
    private PostDetailDto postDetailDto = new PostDetailDto();
    /**
     * Post id from the bundle key "id", defaulting to an empty string; sent with the detail, like,
     * collect and share calls.
     */
    private String id;
    /**
     * Author id from the last load; the follow and unfollow requests target this user.
     */
    private String userId;
    /**
     * Each flag counts as set only when it equals "1"; every other value is treated as not set.
     */
    private String isFollow;
    private String isCollect;
    private String isThumbsup;
    /**
     * Like count kept as an integer string so saveThumbsUp and cancelThumbsUp can adjust it by one
     * without reloading.
     */
    private String thumbsupNum;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading stays visible until invitationDetails calls showContent or showError.
        msvStatusView.showLoading();
        //标签
        labelAdapter = new BaseQuickAdapter<PostDetailDto.UserTagsBean, BaseViewHolder>(R.layout.item_car_club_label, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, PostDetailDto.UserTagsBean item) {
                helper.setText(R.id.txt_name, item.getTagsContent());
            }
        };
        rcyLabel.setLayoutManager(new FlowLayoutManager());
        rcyLabel.setNestedScrollingEnabled(false);
        FlowSpacesItemDecoration flowSpacesItemDecoration = new FlowSpacesItemDecoration(0, 15, 15, 0);
        rcyLabel.setAdapter(labelAdapter);
        // The guard keeps a repeated init from stacking a second spacing decoration on the same
        // RecyclerView.
        if (rcyLabel.getItemDecorationCount() == 0) {
            rcyLabel.addItemDecoration(flowSpacesItemDecoration);
        }
        //图片
        imgAdapter = new BaseQuickAdapter<PostDetailDto.InvitationPicsBean, BaseViewHolder>(R.layout.item_post_detail_image, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, PostDetailDto.InvitationPicsBean item) {
                // Each row loads getImage into iv_img and shows the placeholder drawable if the
                // load fails.
                Glide.with(context).load(item.getImage()).apply(new RequestOptions().error(R.drawable.img_zhanwei)).into((ImageView) helper.getView(R.id.iv_img));
            }
        };
        rcyImg.setLayoutManager(new LinearLayoutManager(context));
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(imgAdapter);


    }


    //==============================================================================================
    //初始化监听
    //==============================================================================================
    @Override
    protected void initListener() {
        // Retries with the stored id, so a failed load can be repeated without leaving the screen.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                invitationDetails(id);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields an empty string, which is then sent as the post id unchanged.
        id = bundle.getString("id", "");
    }

    //==============================================================================================
    //生命周期
    //==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated view fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of once in init refreshes counts and flags after returning from the
        // comment screen, and rebuilds the video player that the comment branch released.
        invitationDetails(id);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity finishes only when
        // videoView.onBackPressed returns false, meaning the player did not handle the press
        // itself.
        if (videoView == null || !videoView.onBackPressed()) {
            finish();
        }
    }

    //==============================================================================================
    //点击事件
    //==============================================================================================
    @OnClick({R.id.btn_focus, R.id.ll_comment, R.id.ll_thumbs, R.id.ll_collect, R.id.ll_share})
    public void onViewClicked(View view) {
        // Only the comment branch fills this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_focus://关注
                // When the flag is "1" the author is already followed, so the tap unfollows; any
                // other value sends a follow request.
                if (isFollow.equals("1")) {
                    cancelAttention(userId);
                } else {
                    carFriendsHomepageFollow(userId);
                }
                break;
            case R.id.ll_comment://评论
                // Releasing the player stops playback before the comment screen opens; the next
                // onResume load builds a fresh player.
                if (videoView != null) {
                    videoView.release();
                }
                bundle.putString("invitationId", id);
                startActivity(bundle, PostDetailCommentActivity.class);
                break;
            case R.id.ll_thumbs://点赞
                if (isThumbsup.equals("1")) {
                    // Both like requests pass the same second argument "1" along with the post id.
                    cancelThumbsUp(id, "1");
                } else {
                    saveThumbsUp(id, "1");
                }
                break;
            case R.id.ll_collect://收藏
                if (isCollect.equals("1")) {
                    cancelCollectionPost(id);
                } else {
                    collectionPost(id);
                }
                break;
            case R.id.ll_share://分享
                // Dims the window to half opacity while the popup is open; the dismiss listener
                // restores full opacity, however the popup closes.
                ToolUtils.bgAlpha(context, 0.5f);
                SharePopupWindow sharePopupWindow = new SharePopupWindow(context, id, "2", "", postDetailDto.getContent(), postDetailDto.getUserAvatar());
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.bgAlpha(context, 1.0f);
                    }
                });
                // The popup is anchored to the bottom of the window through the tapped view.
                sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    //贴子详情
    private void invitationDetails(String id) {
        // Each success overwrites every state field with server values, so local toggles made
        // since the last load are replaced by what the server now reports.
        Http.http.createApi(CarClubChosenApi.class).invitationDetails(id)
                .compose(context.<PostDetailDto>applySchedulers())
                .subscribe(new RequestCallBack<PostDetailDto>() {
                    @Override
                    public void success(PostDetailDto o) {
                        msvStatusView.showContent();
                        postDetailDto = o;
                        userId = o.getUserId();
                        isFollow = o.getFollow();
                        isCollect = o.getIsCollect();
                        isThumbsup = o.getIsThumbsup();
                        thumbsupNum = o.getThumbsupNum();
                        //用户信息
                        Glide.with(context).load(o.getUserAvatar()).apply(GlideUtils.avatarRequestOptions()).into(ivPhoto);
                        tvName.setText(o.getUserName());
                        // Compares the author id with the "login_id" value stored in Hawk, or an
                        // empty string when none is stored; the author sees no follow button on
                        // their own post.
                        if (o.getUserId().equals(Hawk.get("login_id", ""))) {
                            btnFocus.setVisibility(View.GONE);
                        } else {
                            btnFocus.setVisibility(View.VISIBLE);
                            // These two styles must match the ones set by cancelAttention and
                            // carFriendsHomepageFollow, because those callbacks repaint the button
                            // without a reload.
                            if (isFollow.equals("1")) {
                                btnFocus.setText("已关注");
                                btnFocus.setTextColor(Color.parseColor("#999999"));
                                btnFocus.setBackgroundResource(R.drawable.bg_round_white_10_e5e5e5);
                            } else {
                                btnFocus.setText("关注");
                                btnFocus.setTextColor(Color.parseColor("#FFBA05"));
                                btnFocus.setBackgroundResource(R.drawable.bg_round_white_10_ffc216);
                            }
                        }
                        //标签
                        labelAdapter.setNewInstance(o.getUserTags());
                        //时间
                        txtTime.setText(o.getCreateTime());

                        //视频/图片
                        if (o.getInvitationPics() != null && o.getInvitationPics().size() != 0) {
                            if (o.getInvitationPics().get(0).getType().equals("1")) {
                                videoView.setVisibility(View.GONE);
                                rcyImg.setVisibility(View.VISIBLE);
                                imgAdapter.setNewInstance(o.getInvitationPics());
                            } else {
                                rcyImg.setVisibility(View.GONE);
                                videoView.setVisibility(View.VISIBLE);
                                addControlComponents(o.getInvitationPics().get(0).getImage(), o.getInvitationPics().get(0).getImage());
                            }
                        } else {
                            videoView.setVisibility(View.GONE);
                            rcyImg.setVisibility(View.GONE);
                        }
                        //贴子内容

                        txtContent.setText(o.getContent());


                        //阅读人数
                        tvReadNum.setText(((!TextUtils.isEmpty(o.getReadNum()) && Double.parseDouble(o.getReadNum()) > 999) ? "999+" : o.getReadNum()) + "人阅读");
                        //点赞数
                        imgThumbs.setImageResource(isThumbsup.equals("1") ? R.mipmap.dianzan_true : R.mipmap.ic_dianzan);
                        // Shown straight from the response; thumbsupNum holds the same string and
                        // is what the like calls later adjust.
                        tvThumbs.setText(o.getThumbsupNum());
                        //评论数
                        tvCommentNum.setText(o.getCommentNum());
                        //收藏
                        imgCollect.setImageResource(isCollect.equals("1") ? R.mipmap.shoucang_ok : R.mipmap.shoucang);

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The error view carries the retry listener set in initListener.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }


    //取消关注
    private void cancelAttention(String id) {
        // Each request shows the loading dialog here and dismisses it in both success and fail.
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).cancelAttention(id)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        dismissLoading();
                        // Only the flag and the button change; the next click reads isFollow, so
                        // it now sends a follow request.
                        isFollow = "0";
                        btnFocus.setText("关注");
                        btnFocus.setTextColor(Color.parseColor("#FFBA05"));
                        btnFocus.setBackgroundResource(R.drawable.bg_round_white_10_ffc216);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    //关注
    private void carFriendsHomepageFollow(String id) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).carFriendsHomepageFollow(id)
                .compose(context.<FocusSuccessDto>applySchedulers())
                .subscribe(new RequestCallBack<FocusSuccessDto>() {
                    @Override
                    public void success(FocusSuccessDto o) {
                        dismissLoading();
                        // Setting the flag to "1" makes the next tap on the button call
                        // cancelAttention.
                        isFollow = "1";
                        btnFocus.setText("已关注");
                        btnFocus.setTextColor(Color.parseColor("#999999"));
                        btnFocus.setBackgroundResource(R.drawable.bg_round_white_10_e5e5e5);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    //点赞
    private void saveThumbsUp(String id, String type) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).saveThumbsUp(id, type)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        dismissLoading();
                        // The next tap on the like row now calls cancelThumbsUp.
                        isThumbsup = "1";
                        imgThumbs.setImageResource(R.mipmap.dianzan_true);
                        // Local increment, so "12" becomes "13"; thumbsupNum must hold an integer
                        // string here.
                        thumbsupNum = (Integer.parseInt(thumbsupNum) + 1) + "";
                        tvThumbs.setText(thumbsupNum);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    //取消点赞
    private void cancelThumbsUp(String id, String type) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).cancelThumbsUp(id, type)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        dismissLoading();
                        isThumbsup = "0";
                        imgThumbs.setImageResource(R.mipmap.ic_dianzan);
                        // Local decrement, so "13" becomes "12", mirroring the increment in
                        // saveThumbsUp.
                        thumbsupNum = (Integer.parseInt(thumbsupNum) - 1) + "";
                        tvThumbs.setText(thumbsupNum);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    //收藏
    private void collectionPost(String id) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).collectionPost(id)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        dismissLoading();
                        // Only the icon and flag change; the next tap on the collect row calls
                        // cancelCollectionPost.
                        isCollect = "1";
                        imgCollect.setImageResource(R.mipmap.shoucang_ok);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    //取消收藏
    private void cancelCollectionPost(String id) {
        showLoading();
        Http.http.createApi(CarClubChosenApi.class).cancelCollectionPost(id)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        dismissLoading();
                        // With the flag at "0" the next tap calls collectionPost again.
                        isCollect = "0";
                        imgCollect.setImageResource(R.mipmap.shoucang);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    //播放器
    private void addControlComponents(String thumbPath, String videoUrl) {
        // Runs on every successful load of a video post, so each resume builds a new controller
        // and restarts playback.
        controller = new StandardVideoController(this);

        // 不根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(false);
        //准备播放界面
        PrepareView prepareView = new PrepareView(this);
        prepareView.setClickStart();
        // The thumbnail uses thumbPath, which the caller passes as the same URL as the video.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(this).load(thumbPath).into(thumb);
        //自定播放按钮
        ImageView start = prepareView.findViewById(R.id.start_play);
        // Removes the default background and padding of the start button and stretches the custom
        // play icon to fill it.
        start.setBackground(null);
        start.setPadding(0, 0, 0, 0);
        start.setScaleType(ImageView.ScaleType.FIT_XY);
        start.setImageResource(R.mipmap.bofang);
        // Each component is added to the controller before the controller is given to videoView
        // below.
        controller.addControlComponent(prepareView);

        CompleteView completeView = new CompleteView(this);//播放完成界面
        controller.addControlComponent(completeView);

        ErrorView errorView = new ErrorView(this);//错误界面
        controller.addControlComponent(errorView);

        TitleView titleView = new TitleView(this);//标题栏
        controller.addControlComponent(titleView);
        VodControlView vodControlView = new VodControlView(this);//底部栏
        controller.addControlComponent(vodControlView);
        GestureView gestureControlView = new GestureView(this); //滑动交互手势
        controller.addControlComponent(gestureControlView);
        // Turns on playback position changes for this controller.
        controller.setCanChangePosition(true);

        // The title bar is given an empty title.
        titleView.setTitle("");
        //设置播放地址url
        videoView.setVideoController(controller);
        videoView.setUrl(videoUrl);
        videoView.setProgressManager(new ProgressManagerImpl());

        videoView.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pausing here stops playback while the screen is in the background; the next onResume
            // load rebuilds the player and starts it again.
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player's resources when the activity is destroyed; the null check
            // covers a destroy before the fields were bound.
            videoView.release();
        }
    }

    @Override
    protected int getViewId() {
        // Layout that BaseActivity inflates for this screen; it must contain every id bound by the
        // generated binder.
        return R.layout.activity_post_detail;
    }
}
