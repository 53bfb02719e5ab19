/*
 * Shows the customer's review of one car-wash order and lets the customer delete it. The order id
 * comes from the launch bundle. init builds the vehicle and media adapters and puts the status
 * view into loading. initListener then sends the detail request. When it succeeds, the request
 * fills the worker header, the vehicle list, the review media and the optional reply, and it
 * stores the review id. The delete button asks for confirmation and sends that stored id. A
 * successful delete closes the screen.
 */
package com.torledor.OnTheWayUser.ui.mine.carwashOrder;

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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.torledor.OnTheWayUser.dto.WashCarOrderViewCommentDto;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * INFO:洗车订单评价信息
 */


public class WashCarOrderViewCommentActivity extends BaseActivity {

    //头像
    @Bind(R.id.img_job_avatar)
    CircleImageView imgJobAvatar;
    //工号昵称
    @Bind(R.id.txt_job_nickName)
    TextView txtJobNickName;
    //工号
    @Bind(R.id.txt_jobNum)
    TextView txtJobNum;
    //服务
    @Bind(R.id.txt_type)
    TextView txtType;
    //实付金额
    @Bind(R.id.txt_realAmount)
    TextView txtRealAmount;
    //顾客地址
    @Bind(R.id.txt_address)
    TextView txtAddress;
    //地址布局
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    //车辆列表
    @Bind(R.id.rcy_car)
    RecyclerView rcyCar;
    //用户头像
    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    //用户名称
    @Bind(R.id.txt_nickName)
    TextView txtNickName;
    //用户评价内容
    @Bind(R.id.txt_content)
    TextView txtContent;
    //评价图片-视频
    @Bind(R.id.rcy_comment)
    RecyclerView rcyComment;
    //删除
    @Bind(R.id.txt_del)
    TextView txtDel;
    //骑手logo
    @Bind(R.id.img_shopLogo)
    CircleImageView imgShopLogo;


    //骑手名称
    @Bind(R.id.txt_shopName)
    TextView txtShopName;
    //骑手回复内容
    @Bind(R.id.txt_replyContent)
    TextView txtReplyContent;

    /**
     * Switches between loading, content and error states for the whole detail request.
     */
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Wraps the reply block. It is hidden whenever the response has no reply text.
     */
    @Bind(R.id.ll_rider_reply)
    LinearLayout llRiderReply;

    private BaseQuickAdapter carAdapter;
    private BaseQuickAdapter commentIvAdapter;

    /**
     * Defaults to empty, so a bundle without the key still gives a non-null id to the request.
     */
    private String washCarOrderId = "";
    /**
     * Stays empty until a detail load succeeds, and it is the id the delete request sends.
     */
    private String commentId = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        washCarOrderId = bundle.getString("washCarOrderId","");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_wash_car_order_view_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the binder, and these fields stay null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle state) {
        // Loading shows from the start because the request is only sent later, in initListener.
        msvStatusView.showLoading();

        carAdapter = new BaseQuickAdapter<WashCarOrderViewCommentDto.WashCarOrderItemListBean, BaseViewHolder>(R.layout.item_wash_car_view_comment_car, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, WashCarOrderViewCommentDto.WashCarOrderItemListBean item) {
                // Joins brand and model with a dash, for example brand "A" and model "B" give
                // "A-B". The plate gets a label in front.
                helper.setText(R.id.txt_car_info,item.getBrandName()+"-"+item.getModel());
                helper.setText(R.id.txt_car_num,"车牌号："+item.getCarNum());
            }
        };

        rcyCar.setLayoutManager(new LinearLayoutManager(context));
        rcyCar.setNestedScrollingEnabled(false);
        rcyCar.setAdapter(carAdapter);

        commentIvAdapter = new BaseQuickAdapter<WashCarOrderViewCommentDto.PicsBean, BaseViewHolder>(R.layout.item_order_view_comment,new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, WashCarOrderViewCommentDto.PicsBean item) {
                Glide.with(WashCarOrderViewCommentActivity.this.context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.item_img));
                // Type "1" hides the video badge, so type "1" marks a picture and any other value
                // marks a video. The click handler below uses the same test.
                helper.setGone(R.id.img_video,item.getType().equals("1"));
            }
        };
        // Three columns of review media. The decoration below uses the same count with 20 px
        // spacing that includes the outer edges.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        rcyComment.setLayoutManager(gridLayoutManager);
        rcyComment.setNestedScrollingEnabled(false);
        rcyComment.setAdapter(commentIvAdapter);

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3,20,true);
        // Adds the spacing only once, so running init again does not stack the gaps.
        if (rcyComment.getItemDecorationCount() == 0){
            rcyComment.addItemDecoration(gridSpacingItemDecoration);
        }

    }

    @Override
    protected void initListener() {
        // Uses commentIvAdapter and the views set up in init, so init must have run before this.
        washCarOrderViewComments(washCarOrderId);

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying shows loading again before it repeats the same request with the same
                // order id.
                msvStatusView.showLoading();
                washCarOrderViewComments(washCarOrderId);
            }
        });

        commentIvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WashCarOrderViewCommentDto.PicsBean item = (WashCarOrderViewCommentDto.PicsBean) adapter.getItem(position);
                // Pictures open in the image previewer with no download button. Anything else is
                // played as a video by the picture selector.
                if (item.getType().equals("1")) {
                    ImagePreview.getInstance().setContext(context).setImage(item.getImage()).setShowDownButton(false).start();
                }else {
                    PictureSelector.create(context).externalPictureVideo(item.getImage());
                }
            }
        });

    }


    @OnClick({R.id.txt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_del:
                CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, "确定删除评价吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // The dialog closes on both choices, and only a confirm sends the delete.
                        dialog.dismiss();
                        if (confirm) {
                            //删除评价
                            carWashingOrRescueDeleteComments(commentId);
                        }
                    }
                });
                commomDialog.setPositiveButton("确定").show();
                break;
        }
    }

    /**
     * 上门洗车订单评价详情
     * @param id id
     */
    private void washCarOrderViewComments(String id){
        // Sends one request for the review detail. On success it switches to content and fills
        // every section. On failure it shows the error state, which the retry listener can call
        // again.
        Http.http.createApi(MineApi.class)
                .washCarOrderViewComments(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<WashCarOrderViewCommentDto>() {
                    @Override
                    public void success(WashCarOrderViewCommentDto result) {
                        msvStatusView.showContent();
                        // Saved here so the delete button can later send the review id, not the
                        // order id.
                        commentId = result.getCommentId();
                        Glide.with(context).load(result.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgJobAvatar);
                        txtJobNickName.setText(result.getNickName());
                        txtJobNum.setText("工号："+result.getJobNum());

                        txtType.setText("服务：上门洗车");
                        txtRealAmount.setText("¥"+result.getRealAmount());

                        txtAddress.setText(result.getAddressDetail());

                        Glide.with(context).load(result.getUserAvatar()).apply(GlideUtils.myRequestOptions()).into(imgAvatar);
                        txtNickName.setText(result.getUserNickName());
                        txtContent.setText(result.getContent());

                        // Replaces both lists with the response's items instead of appending, so a
                        // retry shows no duplicates.
                        carAdapter.setNewInstance(result.getWashCarOrderItemList());
                        commentIvAdapter.setNewInstance(result.getPics());

                        // TextUtils.isEmpty treats null and "" alike, so either one hides the
                        // reply block.
                        if (TextUtils.isEmpty(result.getReplyContent())) {
                            llRiderReply.setVisibility(View.GONE);
                        }else {
                            llRiderReply.setVisibility(View.VISIBLE);
                            // The reply block reuses the worker avatar and nickname from the
                            // header, not separate shop fields.
                            Glide.with(context).load(result.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgShopLogo);
                            txtShopName.setText(result.getNickName());
                            txtReplyContent.setText(result.getReplyContent());
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }

    /**
     * 上门洗车评价删除
     * @param id id
     */
    private void carWashingOrRescueDeleteComments(String id) {
        // The blocking loader covers the request and is dismissed on both outcomes.
        showLoading();
        Http.http.createApi(MineApi.class)
                .carWashingOrRescueDeleteComments(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        showMessage("已删除", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // After a successful delete the screen closes, since the review it showed
                        // no longer exists.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the screen stays open with the server's code and message, so
                        // the user can try again.
                        dismissLoading();
                        showMessage(code,msg);
                    }
                });
    }

}
