/*
 * Plays a goods banner video inside a banner page. newInstance stores the video and cover urls in
 * the arguments, and init reads them back. Playback is built only in lazyLoad, which attaches a
 * fresh controller with its overlay components and starts the video. onPause, onDestroyView and
 * onDestroy each release the player if the view is still bound.
 */
package com.torledor.OnTheWayUser.ui.home.goods.goodsBanner;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.utils.ProgressManagerImpl;

import timber.log.Timber;

public class GoodsBannerVideoFragment extends BaseAxLazyFragment {
    private static final String FLAG_URL = "video_url";
    private static final String FLAG_THUMB = "video_thumb";

    private String videoUrl;
    private String videoThumb;


    private StandardVideoController controller;
    @Bind(R.id.video_view)
    VideoView videoView;

    /**
     * 轮播 fragement 工厂模式
     */
    public static GoodsBannerVideoFragment newInstance(String videoThumb, String videoUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(FLAG_URL, videoUrl);
        bundle.putString(FLAG_THUMB, videoThumb);
        GoodsBannerVideoFragment fragment = new GoodsBannerVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to empty strings rather than null.
            videoUrl = arguments.getString(FLAG_URL, "");
            videoThumb = arguments.getString(FLAG_THUMB, "");

        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_banner_video;
    }

    @Override
    protected void lazyLoad() {
        // Unlike the image page, the flag is set to false here, so this page is not recorded as
        // loaded once.
        mHasLoadedOnce = false;
        addControlComponents(videoThumb, videoUrl);
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }


    /**
     * Each call builds a new controller and replaces the one on videoView, so components are never
     * added twice to the same controller.
     */
    private void addControlComponents(String coverUrl, String url) {
        controller = new StandardVideoController(context);
        controller.setEnableOrientation(false);
        PrepareView prepareView = new PrepareView(context);//准备播放界面
        prepareView.setClickStart();
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        ImageView startPlay = prepareView.findViewById(R.id.start_play);
        // Clearing the background and padding and using FIT_XY lets the app's own play icon fill
        // the whole button.
        startPlay.setBackground(null);
        startPlay.setPadding(0, 0, 0, 0);
        startPlay.setScaleType(ImageView.ScaleType.FIT_XY);
        startPlay.setImageResource(com.torledor.OnTheWayUser.R.mipmap.bofang);

        controller.addControlComponent(prepareView);
        CompleteView completeView = new CompleteView(context);//自动完成播放界面
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(context);//错误界面
        controller.addControlComponent(errorView);
        TitleView titleView = new TitleView(context);//标题栏
        controller.addControlComponent(titleView);

        VodControlView vodControlView = new VodControlView(context);//点播控制条
        GestureView gestureControlView = new GestureView(context);//滑动控制视图

        controller.addControlComponent(vodControlView);

        controller.addControlComponent(gestureControlView);
        controller.setCanChangePosition(true); //调节确认后拖到进度

        // An empty title keeps the title bar from showing any text.
        titleView.setTitle("");

        videoView.setVideoController(controller);
        videoView.setUrl(url);
        // The url and the progress manager are set before start, which begins loading and
        // playback.
        videoView.setProgressManager(new ProgressManagerImpl());
        videoView.start();
    }
    @Override
    public void onPause() {
        super.onPause();
        Timber.e( "onPause===");
        // videoView becomes null when the binder's unbind runs, and the check skips release in
        // that case.
        if(videoView!=null){
            videoView.release();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.e( "onDestroyView===");
        // Release is repeated in the later lifecycle steps, each behind the same null check.
        if(videoView!=null){
            videoView.release();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.e( "onDestroy===");
        if(videoView!=null){
            videoView.release();
        }
    }
}
