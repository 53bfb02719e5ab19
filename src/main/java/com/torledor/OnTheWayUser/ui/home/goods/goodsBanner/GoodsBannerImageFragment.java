/*
 * Shows one picture of a goods banner and opens a full-screen preview of all banner pictures when
 * tapped. newInstance packs the picture list and this page's index into the arguments. init reads
 * them back and loads the picture at that index with Glide. onViewClicked hands the same list and
 * index to ImagePreview.
 */
package com.torledor.OnTheWayUser.ui.home.goods.goodsBanner;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.io.Serializable;
import java.util.List;

public class GoodsBannerImageFragment extends BaseAxLazyFragment {
    private static final String FLAG_POSITION = "position";
    private static final String FLAG_DATE = "data";

    private String url;
    private int position;
    private List<String> picList;

    @Bind(R.id.img_iv)
    RoundAngleImageView imgIv;

    /**
     * 轮播 fragement 工厂模式
     */
    public static GoodsBannerImageFragment newInstance(int position, List<String> data) {

        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_POSITION, position);
        // The list is stored as Serializable, so the caller must pass a serializable list such as
        // an ArrayList, or the cast fails.
        bundle.putSerializable(FLAG_DATE, (Serializable) data);
        GoodsBannerImageFragment fragment = new GoodsBannerImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt(FLAG_POSITION, 0);
            picList = (List<String>) arguments.getSerializable(FLAG_DATE);
        }
        // position must be a valid index into picList. With position 2 and five urls, this page
        // shows the third url.
        Glide.with(context)
                .load(picList.get(position)) // 加载网络图片
                .apply(GlideUtils.myRequestOptions())
                .into(imgIv); // 需要显示到的ImageView控件
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_goods_banner_image;
    }

    @Override
    protected void lazyLoad() {
        // The picture is already loaded in init, so lazy loading only marks the page as loaded
        // once.
        mHasLoadedOnce = true;
    }


    @OnClick({R.id.img_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_iv:
                // Starting at position lets the user swipe through every banner picture from the
                // one tapped; for position 2 the preview opens on the third of the list.
                ImagePreview.getInstance()
                        .setContext(context)

                        //设置从第几张开始看（索引从0开始）
                        .setIndex(position)

                        //设置数据来源，传入所有的图片地址
                        .setImageList(picList)

                        .setShowDownButton(false)//设置不显示保存按钮。
                        //启动；
                        .start();
                break;
        }
    }

}
