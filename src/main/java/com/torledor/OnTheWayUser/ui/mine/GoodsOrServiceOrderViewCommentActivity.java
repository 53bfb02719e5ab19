/*
 * Shows the review a user left on an order item, with its pictures and videos and any shop reply,
 * and lets the user delete it. The order ids arrive through onGetBundle, init builds the
 * three-column picture grid, and initListener fires the first viewComments request and wires retry
 * and item clicks. A successful load fills the views and stores the result, whose id the delete
 * confirmation later sends to commodityOrderDeleteComments; a successful delete closes the screen.
 * init must run before initListener, because the item-click wiring uses the adapter that init
 * creates.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.luck.picture.lib.PictureSelector;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.GoodsOrderViewCommentDto;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.ArrayList;

/**
 * @description：查看订单评价
 */
public class GoodsOrServiceOrderViewCommentActivity extends BaseActivity {

    @Bind(R.id.img_iv)
    RoundAngleImageView imgIv;
    @Bind(R.id.txt_goodsName)
    TextView txtGoodsName;
    @Bind(R.id.txt_specificationValue)
    TextView txtSpecificationValue;
    @Bind(R.id.txt_goodsNum)
    TextView txtGoodsNum;
    @Bind(R.id.rcy_comment)
    RecyclerView rcyComment;
    @Bind(R.id.txt_sn)
    TextView txtSn;
    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.txt_nickName)
    TextView txtNickName;
    @Bind(R.id.txt_content)
    TextView txtContent;
    @Bind(R.id.txt_del)
    TextView txtDel;//删除
    @Bind(R.id.img_shopLogo)
    CircleImageView imgShopLogo;
    @Bind(R.id.txt_shopName)
    TextView txtShopName;
    @Bind(R.id.txt_replyContent)
    TextView txtReplyContent;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.ll_rider_reply)
    LinearLayout llRiderReply;

    /**
     * Both ids default to the empty string and are passed unchanged to the first load and to every
     * retry.
     */
    private String orderGoodsId = "";
    private String orderId = "";
    private BaseQuickAdapter commentIvAdapter;
    /**
     * Starts as an empty object so a delete tapped before any successful load still has a dto to
     * read the id from; each successful load replaces it.
     */
    private GoodsOrderViewCommentDto goodsOrderViewCommentDto = new GoodsOrderViewCommentDto();

    @Override
    protected int getViewId() {
        return R.layout.activity_goods_or_service_order_view_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with Bind stay null until this call, and init and initListener
        // dereference them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getString with a default returns the empty string when the key is missing or mapped to
        // null.
        orderId = bundle.getString("orderId", "");
        orderGoodsId = bundle.getString("orderGoodsId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        // The adapter starts with an empty list and is filled by viewComments once the request
        // succeeds.
        commentIvAdapter = new BaseQuickAdapter<GoodsOrderViewCommentDto.GoodsCommentPicListBean,BaseViewHolder>(R.layout.item_order_view_comment,new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsOrderViewCommentDto.GoodsCommentPicListBean bean) {
                Glide.with(GoodsOrServiceOrderViewCommentActivity.this.context).load(bean.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.item_img));
                // setGone hides the video badge when type is "1", so type "1" items appear as
                // plain pictures and any other type shows the badge; the click handler in
                // initListener uses the same split.
                holder.setGone(R.id.img_video,bean.getType().equals("1"));
            }
        };
        // Three columns, matching the spanCount passed to the spacing decoration below; the two
        // values must be changed together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        rcyComment.setLayoutManager(gridLayoutManager);
        rcyComment.setAdapter(commentIvAdapter);
        int spanCount = 3; // 3 columns
        int spacing = 20;
        boolean includeEdge = true;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount,spacing,includeEdge);
        // The guard keeps a second init from stacking another spacing decoration onto the same
        // list, which would add the gaps twice.
        if (rcyComment.getItemDecorationCount() == 0) {
            rcyComment.addItemDecoration(gridSpacingItemDecoration);
        }
    }
    
    @Override
    protected void initListener() {
        viewComments(orderGoodsId,orderId);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error state shows the loading view again and repeats the
                // request with the same ids.
                msvStatusView.showLoading();
                viewComments(orderGoodsId,orderId);
            }
        });
        commentIvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GoodsOrderViewCommentDto.GoodsCommentPicListBean item = (GoodsOrderViewCommentDto.GoodsCommentPicListBean) adapter.getItem(position);
                // Type "1" opens the image previewer with downloading disabled; any other type is
                // handed to the picture selector's external video player.
                if(item.getType().equals("1")){
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setImage(item.getImage())
                            .setShowDownButton(false).start();
                }else{
                    PictureSelector.create(context).externalPictureVideo(item.getImage());
                }
            }
        });
    }

    @OnClick({R.id.txt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_del:
                new CommomDialog(context, R.style.dialog, "确定删除评价吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // The dialog closes on either button; only a confirmation sends the delete
                        // request, using the id stored by the most recent successful load.
                        dialog.dismiss();
                        if (confirm){
                            commodityOrderDeleteComments(goodsOrderViewCommentDto.getId());
                        }
                    }
                }).setPositiveButton("确定").show();
                break;
        }
    }

    private void viewComments(String orderGoodsId,String orderId){
        Http.http.createApi(MineApi.class)
                .viewComments(orderGoodsId,orderId)
                .compose(context.<GoodsOrderViewCommentDto>applySchedulers())
                .subscribe(new RequestCallBack<GoodsOrderViewCommentDto>() {
                    @Override
                    public void success(GoodsOrderViewCommentDto goodsOrderViewCommentDto) {
                        // Switching to content and storing the result come first; the stored dto
                        // is what the delete button later reads its id from.
                        msvStatusView.showContent();
                        //订单信息
                        GoodsOrServiceOrderViewCommentActivity.this.goodsOrderViewCommentDto = goodsOrderViewCommentDto;
                        txtSn.setText("订单编号："+goodsOrderViewCommentDto.getSn());
                        Glide.with(context).load(goodsOrderViewCommentDto.getThumbnailPic()).apply(GlideUtils.myRequestOptions()).into(imgIv);
                        txtGoodsName.setText(goodsOrderViewCommentDto.getGoodsName());
                        txtSpecificationValue.setText(goodsOrderViewCommentDto.getSpecificationValue());
                        // The count gets an x prefix, so a goods number of 2 shows as x2.
                        txtGoodsNum.setText("x" + goodsOrderViewCommentDto.getGoodsNum());
                        Glide.with(context).load(goodsOrderViewCommentDto.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgAvatar);
                        txtNickName.setText(goodsOrderViewCommentDto.getNickName());
                        txtContent.setText(goodsOrderViewCommentDto.getContent());
                        //评论图片
                        commentIvAdapter.setNewInstance(goodsOrderViewCommentDto.getGoodsCommentPicList());
                        //回复
                        if (TextUtils.isEmpty(goodsOrderViewCommentDto.getReplyContent())){
                            // TextUtils.isEmpty treats a null and an empty reply alike, so the
                            // whole reply block is hidden in both cases; otherwise the logo, shop
                            // name and reply text are filled in.
                            llRiderReply.setVisibility(View.GONE);
                        }else {
                            llRiderReply.setVisibility(View.VISIBLE);
                            Glide.with(context).load(goodsOrderViewCommentDto.getShopLogo()).apply(GlideUtils.myRequestOptions()).into(imgShopLogo);
                            txtShopName.setText(goodsOrderViewCommentDto.getShopName());
                            txtReplyContent.setText(goodsOrderViewCommentDto.getReplyContent());
                        }
                    }
                    @Override
                    public void fail(int code, String msg) {
                        // On failure the status view switches to its error state, whose click
                        // listener set in initListener retries the request.
                        msvStatusView.showError();
                        showMessage(code,msg);
                    }
                });
    }

    /**
     * 商品订单-删除评价
     */
    private void commodityOrderDeleteComments(String id){
        // The loading overlay is dismissed on both outcomes before any message is shown.
        showLoading();
        Http.http.createApi(MineApi.class)
                .commodityOrderDeleteComments(id)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        showMessage("已删除", R.drawable.pop_icon_ok,R.drawable.bg_shade_black_60,Color.parseColor("#ffffff"));
                        // finish closes this screen after a successful delete; on failure it stays
                        // open and only the error message is shown.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code,msg);
                    }
                });
    }
}
