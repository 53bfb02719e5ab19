/*
 * Builds the car club home tab from five parts: a horizontal row of the user's circles, a
 * horizontal row of recommended circles, a topic list, three hot topic cards and a two-column feed
 * of hot posts. init creates the adapters and layout managers, and initListener starts the first
 * loads and wires item clicks to detail screens. lazyLoad and pull-to-refresh reload the data.
 * Each load calls an API through Http, applies the context's schedulers and puts the result into
 * its adapter. The post feed shares pageNumber, isRefresh and requestSeq across refresh, load-more
 * and retry, so only the newest request changes the list. A floating menu picks photos or a video
 * after a permission check and hands the media to the new-post screen.
 */
package com.torledor.OnTheWayUser.ui.carClub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.ChatDto;
import com.torledor.OnTheWayUser.dto.HotCircleDto;
import com.torledor.OnTheWayUser.dto.HotInvitationDto;
import com.torledor.OnTheWayUser.dto.MyCircleDto;
import com.torledor.OnTheWayUser.dto.eventBusDto.MoreMyCircleEvent;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleHomeActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.RecommendationListActivity;
import com.torledor.OnTheWayUser.ui.carClub.post.NewPostActivity;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.ui.carClub.search.CarClubSearchActivity;
import com.torledor.OnTheWayUser.ui.carClub.topic.HotTopicActivity;
import com.torledor.OnTheWayUser.ui.carClub.topic.TopicHomeActivity;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.utils.PictureUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.MyAnimations;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class CarClubChosenFragment extends BaseAxLazyFragment implements OnRefreshListener,
        OnLoadMoreListener, EasyPermissions.PermissionCallbacks {

    /**
     * Page of the hot post feed, where page 1 replaces the list and later pages append. It is
     * reset to 1 on every refresh or retry, raised by load-more, and stepped back when a later
     * page fails.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Tells the next loadHotInvitation call whether it is a first-page load. The call captures the
     * value, so a later change cannot alter how an earlier response is applied.
     */
    private boolean isRefresh;
    /**
     * Raised by each loadHotInvitation call. A response whose captured number differs from this
     * one has been overtaken by a newer request and is not applied.
     */
    private int requestSeq;
    /**
     * Holds the picker's latest result. imgList is the list handed to the new-post screen; it is
     * cleared before each pick and refilled from the result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> imgList = new ArrayList<>();

    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.txt_recommendation_more)
    TextView txtRecommendationMore;
    @Bind(R.id.rcy_recommendation)
    RecyclerView rcyRecommendation;
    @Bind(R.id.txt_topic_more)
    TextView txtTopicMore;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.rcy_topic)
    RecyclerView rcyTopic;
    @Bind(R.id.img_1)
    RoundAngleImageView img1;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.img_2)
    RoundAngleImageView img2;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.img_3)
    RoundAngleImageView img3;
    @Bind(R.id.tv_title3)
    TextView tvTitle3;
    @Bind(R.id.rcy_post_list)
    RecyclerView rcyPostList;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.btn_camera)
    ImageButton btnCamera;
    @Bind(R.id.btn_album)
    ImageButton btnAlbum;
    @Bind(R.id.buttons_wrapper_layout)
    RelativeLayout buttonsWrapperLayout;
    @Bind(R.id.buttons_show_hide_button)
    ImageView buttonsShowHideButton;
    @Bind(R.id.buttons_show_hide_button_layout)
    RelativeLayout buttonsShowHideButtonLayout;
    @Bind(R.id.rl_topic_1)
    RelativeLayout rlTopic1;
    @Bind(R.id.rl_topic_2)
    RelativeLayout rlTopic2;
    @Bind(R.id.rl_topic_3)
    RelativeLayout rlTopic3;
    @Bind(R.id.bg_view)
    View bgView;
    /**
     * True while the floating camera and album menu is expanded. Every branch that plays the open
     * or close animation flips it.
     */
    private boolean isShowing;
    @Bind(R.id.rcy_my_circle)
    RecyclerView rcyMyCircle;


    /**
     * Declared raw; each one is created with its item type in init, and the click handlers cast
     * items back to that type.
     */
    private BaseQuickAdapter myCircleAdapter;
    private BaseQuickAdapter recommendationAdapter;
    private BaseQuickAdapter topicAdapter;
    private BaseQuickAdapter postAdapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_car_club_chosen;
    }

    /**
     * Shows the loading state and hides the dim background before any data arrives. It then builds
     * every adapter with an empty list, which the load calls later replace.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        bgView.setVisibility(View.GONE);

        // Each item shows the circle's logo, name and introduction. The recommendation adapter
        // below fills the same three views from HotCircleDto.
        myCircleAdapter = new BaseQuickAdapter<MyCircleDto,BaseViewHolder>(R.layout.item_car_club_chosen_my_circle,new ArrayList()){

            @Override
            protected void convert(BaseViewHolder helper, MyCircleDto item) {
                Glide.with(context).load(item.getLogo()).apply(GlideUtils.groupRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_logo));
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_content,item.getIntroduce());
            }
        };
        LinearLayoutManager myCircleManager = new LinearLayoutManager(context);
        myCircleManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyMyCircle.setLayoutManager(myCircleManager);
        // Turned off for every list here, so the list does not start nested scrolls with its
        // parent.
        rcyMyCircle.setNestedScrollingEnabled(false);
        rcyMyCircle.setAdapter(myCircleAdapter);

        recommendationAdapter = new BaseQuickAdapter<HotCircleDto,BaseViewHolder>(R.layout.item_car_club_chosen_recommend,new ArrayList()){

            @Override
            protected void convert(BaseViewHolder helper, HotCircleDto item) {
                Glide.with(context).load(item.getLogo()).apply(GlideUtils.groupRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_logo));
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_content,item.getIntroduce());
            }
        };
        LinearLayoutManager recommendationManager = new LinearLayoutManager(context);
        recommendationManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyRecommendation.setLayoutManager(recommendationManager);
        rcyRecommendation.setNestedScrollingEnabled(false);
        rcyRecommendation.setAdapter(recommendationAdapter);

        topicAdapter = new BaseQuickAdapter<ChatDto,BaseViewHolder>(R.layout.item_car_club_chosen_topic,new ArrayList()){

            @Override
            protected void convert(BaseViewHolder helper, ChatDto item) {
                helper.setText(R.id.tv_title,item.getName());
            }
        };
        rcyTopic.setLayoutManager(new LinearLayoutManager(context));
        rcyTopic.setNestedScrollingEnabled(false);
        rcyTopic.setAdapter(topicAdapter);

        postAdapter = new BaseQuickAdapter<HotInvitationDto,BaseViewHolder>(R.layout.item_car_club_chosen_list,new ArrayList()){

            @Override
            protected void convert(BaseViewHolder helper, HotInvitationDto item) {
                Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.iv_img));
               // setGone hides the video badge when mediaType is "1" and shows it for any other
               // value.
               helper.setGone(R.id.img_video,item.getMediaType().equals("1")?true:false);
                Glide.with(context).load(item.getUserAvatar()).apply(GlideUtils.avatarRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_title,item.getContent());
                helper.setText(R.id.tv_name,item.getUserName());
                helper.setText(R.id.tv_readNum,item.getReadNum());
            }
        };
        // Two vertical columns, so posts whose images differ in height are packed into a staggered
        // grid.
        StaggeredGridLayoutManager postManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        rcyPostList.setLayoutManager(postManager);
        rcyPostList.setNestedScrollingEnabled(false);
        rcyPostList.setAdapter(postAdapter);
        // Prepares MyAnimations with the context. This happens before any menu toggle in
        // onViewClicked uses those animations.
        MyAnimations.initOffset(context);
    }

    /**
     * Starts the hot circle, hot topic, topic list and first post page loads, then registers the
     * listeners. The my-circle row is loaded by lazyLoad, not here.
     */
    @Override
    protected void initListener() {
        loadHotCircle();
        loadHotTopic();
        loadChat();
        // Both values must be set before loadHotInvitation, because that call captures isRefresh
        // and the retry path relies on pageNumber being 1.
        pageNumber = 1;
        isRefresh = true;
        loadHotInvitation(pageNumber,pageSize);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // The empty view and the error view retry the same way: they show loading again and reload
        // page 1 as a refresh.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadHotInvitation(pageNumber,pageSize);
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                isRefresh = true;
                pageNumber = 1;
                loadHotInvitation(pageNumber,pageSize);
            }
        });
        // Opens the tapped topic's home screen, keyed by the topic's id under topicCategoryId.
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ChatDto chatDto = (ChatDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("topicCategoryId",chatDto.getId());
                startActivity(bundle, TopicHomeActivity.class);
            }
        });
        postAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HotInvitationDto dto = (HotInvitationDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", dto.getId());
                startActivity(bundle, PostDetailActivity.class);
            }
        });
        // Recommended circles open their circle home screen, keyed by the IM group id rather than
        // the circle id.
        recommendationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HotCircleDto dto = (HotCircleDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("imGroupId", dto.getImGroupId());
                startActivity(bundle, CircleHomeActivity.class);
            }
        });
        // The user's own circles skip the circle home screen and open the chat directly. The chat
        // is built from the group id and name and passed as a serializable ChatInfo.
        myCircleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyCircleDto dto = (MyCircleDto) adapter.getItem(position);
                ChatInfo info = new ChatInfo();
                info.setId(dto.getImGroupId());
                info.setChatName(dto.getName());
                // group chat
                info.setType(2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatInfo",info);
                startActivity(bundle, ChatActivity.class);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    /**
     * Clears the base class flag mHasLoadedOnce and reloads page 1 of the user's circles, 10 per
     * page, each time it runs.
     */
    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = false;
        loadMyCircle(1,10);
        Timber.e(this.getClass().getSimpleName()+":lazyLoad");
    }

    /**
     * 请求权限
     * @param code 请求码
     */
    private void requestPermissionsMain(int code) {
        // Both the album and the video pick need all three permissions. If any is missing, the
        // system prompt is shown with request code 10102 and no picker opens; onPermissionsGranted
        // only logs, so the user has to tap the button again after granting.
        String[] perms = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(context, perms)) {
            switch (code){
                case 1023:
                    // Opens the multi-image album with imgList as the current selection. The
                    // request code matches the 1023 branch in onActivityResult.
                    PictureUtils.openAluamMoreNine(imgList,this,1023);
                    break;
                case 1024:
                    PictureUtils.openAluamVideoOne(this,1024);
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10102, perms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Timber.e("权限获取成功"+requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Timber.e("权限获取失败"+requestCode);
        // Every denial shows a message, and the settings dialog below is added only when a
        // permission was denied permanently.
        context.showMessage("权限获取失败，无法使用此功能~");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //拒绝且勾选不再提醒后，需要用户自己去设置中开启权限
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("使用该功能，需要开启相关权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .build()
                    .show();
        }
    }
    /**
     * Returns early on cancelled or failed picks. Both request codes end the same way: the picked
     * media replace imgList, which is passed as a serializable list to the new-post screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        Bundle bundle = new Bundle();
        switch (requestCode) {
            case 1023:
                imgList.clear();
                // 图片、视频、音频选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                imgList.addAll(selectList);
                // imgList is created as an ArrayList, so the cast to Serializable holds.
                bundle.putSerializable("imgList", (Serializable) imgList);
                startActivity(bundle, NewPostActivity.class);
                break;
            case 1024:
                selectList = PictureSelector.obtainMultipleResult(data);
                // The first read of the result is used only to log the chosen video's path. The
                // list is read again below to fill imgList.
                Timber.e("视频路径==="+selectList.get(0).getPath());
                imgList.clear();
                selectList = PictureSelector.obtainMultipleResult(data);
                imgList.addAll(selectList);
               bundle.putSerializable("imgList", (Serializable) imgList);
                startActivity(bundle, NewPostActivity.class);
                break;
        }
    }

    /**
     * The single handler for the nine clicks bound by the view binder, chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.ll_search, R.id.txt_recommendation_more, R.id.txt_topic_more, R.id.btn_camera, R.id.btn_album, R.id.bg_view, R.id.buttons_show_hide_button_layout, R.id.iv_refresh, R.id.txt_circle_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(null, CarClubSearchActivity.class);
                break;
            case R.id.txt_recommendation_more:
                startActivity(null, RecommendationListActivity.class);
                break;
            case R.id.txt_topic_more:
                startActivity(null, HotTopicActivity.class);
                break;
            case R.id.btn_camera:
                // Camera and album both clear the previous selection and request permission with
                // their own code. They then collapse the menu the way bg_view does, turning the
                // icon back from -270 to 0 degrees over 300 ms.
                imgList.clear();
                requestPermissionsMain(1024);
                bgView.setVisibility(View.GONE);
                MyAnimations.startAnimationsOut(buttonsWrapperLayout, 300);
                buttonsShowHideButton.startAnimation(MyAnimations.getRotateAnimation(-270, 0, 300));
                isShowing = !isShowing;
                break;
            case R.id.btn_album:
                imgList.clear();
                requestPermissionsMain(1023);
                bgView.setVisibility(View.GONE);
                MyAnimations.startAnimationsOut(buttonsWrapperLayout, 300);
                buttonsShowHideButton.startAnimation(MyAnimations.getRotateAnimation(-270, 0, 300));
                isShowing = !isShowing;
                break;
            case R.id.buttons_show_hide_button_layout:
                // When the menu is closed, this shows the dim background, animates the buttons in
                // and turns the icon from 0 to -270 degrees. When it is open, it plays the
                // reverse.
                if (!isShowing) {
                    bgView.setVisibility(View.VISIBLE);
                    MyAnimations.startAnimationsIn(buttonsWrapperLayout, 300);
                    buttonsShowHideButton.startAnimation(MyAnimations.getRotateAnimation(0, -270, 300));
                } else {
                    bgView.setVisibility(View.GONE);
                    MyAnimations.startAnimationsOut(buttonsWrapperLayout, 300);
                    buttonsShowHideButton.startAnimation(MyAnimations.getRotateAnimation(-270, 0, 300));
                }
                isShowing = !isShowing;
                break;
            // Tapping the dim background closes the menu.
            case R.id.bg_view:
                bgView.setVisibility(View.GONE);
                MyAnimations.startAnimationsOut(buttonsWrapperLayout, 300);
                buttonsShowHideButton.startAnimation(MyAnimations.getRotateAnimation(-270, 0, 300));
                isShowing = !isShowing;
                break;
            case R.id.iv_refresh:
                // Reloads only the topic list.
                loadChat();
                break;
            case R.id.txt_circle_more:
                // Posts a MoreMyCircleEvent on the default EventBus and does not wait for any
                // subscriber.
                EventBus.getDefault().post(new MoreMyCircleEvent());
                break;
        }
    }

    /**
     * Moves to the next page before loading. If that page fails, fail steps pageNumber back: after
     * page 2 fails, the next load-more asks for page 2 again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        isRefresh = false;
        loadHotInvitation(pageNumber, pageSize);

    }

    /**
     * Reloads page 1 of posts as a refresh, page 1 of 10 of my circles, the hot circles, the hot
     * topics and the topic list. Only the post load ends the refresh indicator.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefresh = true;
        loadHotInvitation(pageNumber, pageSize);
        loadMyCircle(1,10);
        loadHotCircle();
        loadHotTopic();
        loadChat();
    }

    /**
     * Replaces the topic list with the response. On failure the list keeps its rows and only a
     * message is shown.
     */
    private void loadChat() {
        Http.http.createApi(CarClubChosenApi.class)
                .chat().compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ChatDto>>(){
                    @Override
                    public void success(List<ChatDto> response) {
                        topicAdapter.setNewInstance(response);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * Fills the three cards only when at least three topics come back; with 5 topics, the first
     * three are shown and the rest ignored. With fewer than three, the cards keep what they showed
     * before, and so do their click listeners.
     */
    private void loadHotTopic() {
        Http.http.createApi(CarClubChosenApi.class)
                .hotTopic().compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ChatDto>>(){
                    @Override
                    public void success(List<ChatDto> response) {
                        if (response.size()>=3){
                            tvTitle1.setText(response.get(0).getName());
                        Glide.with(context).load(response.get(0).getUserAvatar()).apply(GlideUtils.myRequestOptions()).into(img1);
                            // Each card's listener captures this response, so a tap opens the
                            // topic from the load that last set the card.
                            rlTopic1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicCategoryId",response.get(0).getId());
                                    startActivity(bundle, TopicHomeActivity.class);
                                }
                            });
                            tvTitle2.setText(response.get(1).getName());
                            Glide.with(context).load(response.get(1).getUserAvatar()).apply(GlideUtils.myRequestOptions()).into(img2);
                            rlTopic2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicCategoryId",response.get(1).getId());
                                    startActivity(bundle, TopicHomeActivity.class);
                                }
                            });
                            tvTitle3.setText(response.get(2).getName());
                            Glide.with(context).load(response.get(2).getUserAvatar()).apply(GlideUtils.myRequestOptions()).into(img3);
                            rlTopic3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicCategoryId",response.get(2).getId());
                                    startActivity(bundle, TopicHomeActivity.class);
                                }
                            });
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * Replaces the recommended circle row with the response. On failure the row keeps its rows and
     * a message is shown.
     */
    private void loadHotCircle() {
        Http.http.createApi(CarClubChosenApi.class)
                .hotCircle().compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HotCircleDto>>(){
                    @Override
                    public void success(List<HotCircleDto> response) {
                        recommendationAdapter.setNewInstance(response);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.showMessage(code, msg);
                    }
                });
    }


    /**
     * Captures refresh and seq at call time. Example: load-more sends page 2 with seq 4, then a
     * pull-to-refresh sends page 1 with seq 5. When page 2's answer arrives, 4 no longer equals 5,
     * so it does not append to the newly refreshed list.
     */
    private void loadHotInvitation(int pageNum, int pageSize) {
        final boolean refresh = isRefresh;
        final int seq = ++requestSeq;
        Http.http.createApi(CarClubChosenApi.class)
                .hotInvitation(pageNum,pageSize).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HotInvitationDto>>(){
                    @Override
                    public void success(List<HotInvitationDto> response) {
                        // An overtaken response only ends the load-more state it opened. An
                        // overtaken refresh does nothing, because the newer request will end the
                        // refresh itself.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        if (refresh){
                            smartRefresh.finishRefresh();
                            // An empty first page shows the empty view and turns load-more off.
                            // Retrying from the empty view reloads page 1.
                            if (response.size()==0){
                                msvStatusView.showEmpty();
                                smartRefresh.setEnableLoadMore(false);
                            }else {
                                msvStatusView.showContent();
                                smartRefresh.setEnableLoadMore(true);
                                postAdapter.setNewInstance(response);
                            }
                        }else {
                            smartRefresh.finishLoadMore();
                            postAdapter.addData(response);
                        }
                        // The field is named through CarClubChosenFragment.this because the
                        // parameter pageSize shadows it. A page shorter than 10 marks no more
                        // data, while exactly 10 resets that mark: 7 rows on page 3 stop
                        // load-more, 10 rows allow page 4. This also runs after an empty first
                        // page.
                        if (response.size()<CarClubChosenFragment.this.pageSize){
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The same staleness check as in success, so an overtaken failure neither
                        // shows the error view nor steps the page back.
                        if (seq != requestSeq) {
                            if (!refresh) {
                                smartRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // A failed first page disables load more and shows the error view;
                        // retrying from there reloads page 1. A failed later page keeps the rows
                        // and steps the page back.
                        if (refresh){
                            smartRefresh.finishRefresh();
                            smartRefresh.setEnableLoadMore(false);
                            msvStatusView.showError();
                        }else {
                            smartRefresh.finishLoadMore();
                            pageNumber--;
                        }
                        // The message is shown for every failure that is still current, whether it
                        // was a first page or a later one.
                        context.showMessage(code, msg);
                    }
                });
    }

    /**
     * Replaces the my-circle row with the given page. Callers only pass page 1 of 10, so no page
     * count is kept for this row.
     */
    private void loadMyCircle(int pageNum, int pageSize) {
        Http.http.createApi(CarClubChosenApi.class)
                .myCircle(pageNum,pageSize).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<MyCircleDto>>(){
                    @Override
                    public void success(List<MyCircleDto> response) {
                        myCircleAdapter.setNewInstance(response);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        context.showMessage(code, msg);
                    }
                });
    }
}
