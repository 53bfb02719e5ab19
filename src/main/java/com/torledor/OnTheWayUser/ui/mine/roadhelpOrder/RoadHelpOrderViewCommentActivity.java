/*
 * Shows the customer's review of one road rescue order and lets the customer delete it. The order
 * id comes from the launching bundle. init puts the page in its loading state and builds a
 * three-column grid for review pictures, and initListener starts the fetch and sets up retry and
 * picture taps. A successful fetch fills the order, customer, review and reply views and stores
 * the review's commentId. The delete button sends that id to the server after the user confirms,
 * and the screen closes on success.
 */
package com.torledor.OnTheWayUser.ui.mine.roadhelpOrder;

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
import com.torledor.OnTheWayUser.dto.RoadRescueOrderViewCommentDto;
import com.torledor.OnTheWayUser.widget.CircleImageView;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * 路救查看评论
 */
public class RoadHelpOrderViewCommentActivity extends BaseActivity {

    @Bind(R.id.img_job_avatar)
    CircleImageView imgJobAvatar;
    @Bind(R.id.txt_job_nickName)
    TextView txtJobNickName;
    @Bind(R.id.txt_jobNum)
    TextView txtJobNum;
    @Bind(R.id.txt_type)
    TextView txtType;
    @Bind(R.id.txt_realAmount)
    TextView txtRealAmount;
    @Bind(R.id.txt_address)
    TextView txtAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.txt_qidian)
    TextView txtQidian;
    @Bind(R.id.txt_zhongdian)
    TextView txtZhongdian;
    @Bind(R.id.ll_tuoche_address)
    LinearLayout llTuocheAddress;
    @Bind(R.id.txt_car_info)
    TextView txtCarInfo;
    @Bind(R.id.txt_car_num)
    TextView txtCarNum;
    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.txt_nickName)
    TextView txtNickName;
    @Bind(R.id.txt_content)
    TextView txtContent;
    @Bind(R.id.rcy_comment)
    RecyclerView rcyComment;
    @Bind(R.id.txt_del)
    TextView txtDel;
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
     * Empty until onGetBundle reads it; both the first fetch and every retry send this value.
     */
    private String roadRescueOrderId = "";
    private BaseQuickAdapter commentIvAdapter;  //评论图片
    /**
     * Only the fetch's success callback assigns this, and the delete request sends whatever it
     * holds at that moment.
     */
    private String commentId = "";   //评论

    @Override
    protected int getViewId() {
        return R.layout.activity_road_help_order_view_comment;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The empty default means a missing key yields an empty id rather than null.
        roadRescueOrderId = bundle.getString("roadRescueOrderId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field from the activity's views through the binder and hooks txt_del
        // to onViewClicked; code that touches those fields relies on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status view stays in loading until the fetch callback switches it to content or
        // error.
        msvStatusView.showLoading();
        //评论图片
        commentIvAdapter = new BaseQuickAdapter<RoadRescueOrderViewCommentDto.PicsBean, BaseViewHolder>(R.layout.item_order_view_comment,
                new ArrayList<RoadRescueOrderViewCommentDto.PicsBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, RoadRescueOrderViewCommentDto.PicsBean item) {
                // Each cell loads the item's image address into item_img; the video badge is
                // hidden only when type is "1", so every other type shows it.
                Glide.with(context).load(item.getImage()).
                        apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.item_img));
                //类型为1是图片，隐藏视频标识
                helper.setGone(R.id.img_video,item.getType().equals("1"));
            }

        };

        // Three columns per row; nested scrolling is turned off so the grid scrolls with its
        // parent instead of on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rcyComment.setLayoutManager(layoutManager);
        rcyComment.setNestedScrollingEnabled(false);
        rcyComment.setAdapter(commentIvAdapter);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 20, true);
        // The count check keeps the spacing from being added a second time if init runs again on
        // this RecyclerView, which would double the gaps.
        if (rcyComment.getItemDecorationCount() == 0)
            rcyComment.addItemDecoration(decoration);

    }

    @Override
    protected void initListener() {
        // The fetch starts here, after init has built the adapter that the success callback fills.
        roadRescueOrderViewComments(roadRescueOrderId);
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view shows loading again and then retries with the same order
                // id.
                msvStatusView.showLoading();
                roadRescueOrderViewComments(roadRescueOrderId);
            }
        });

        commentIvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoadRescueOrderViewCommentDto.PicsBean item = (RoadRescueOrderViewCommentDto.PicsBean) adapter.getItem(position);

                // Type "1" opens the full-size picture with no download button; every other type
                // is passed to PictureSelector's external video player.
                if (item.getType().equals("1")) {
                    //大图显示
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setImage(item.getImage())
                            .setShowDownButton(false)
                            .start();
                } else {
                    PictureSelector.create(context).externalPictureVideo(item.getImage());
                }
            }

        });
    }


    @OnClick(R.id.txt_del)
    public void onViewClicked(View view) {
        // Only txt_del is bound to this handler, so the switch has one case.
        switch (view.getId()) {
            case R.id.txt_del:
                new CommomDialog(context, R.style.dialog, "确定删除评价吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // The dialog closes on either answer; the delete request goes out only on
                        // confirm.
                        dialog.dismiss();
                        if (confirm) {
                            carWashingOrRescueDeleteComments(commentId);
                        }
                    }
                }).setPositiveButton("确定").show();
                break;
        }

    }

    /**
     * 路救查看评论
     */
    private void roadRescueOrderViewComments(String roadRescueOrderId) {
        // Requests the review for the given order through MineApi; the callback either fills the
        // page or shows the error state.
        Http.http.createApi(MineApi.class)
                .roadRescueOrderViewComments(roadRescueOrderId)
                .compose(context.<RoadRescueOrderViewCommentDto>applySchedulers())
                .subscribe(new RequestCallBack<RoadRescueOrderViewCommentDto>() {
                    @Override
                    public void success(RoadRescueOrderViewCommentDto response) {
                        msvStatusView.showContent();
                        // Kept for the delete button, which has no other source for the review id.
                        commentId = response.getCommentId();
                        Glide.with(context).load(response.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgJobAvatar);
                        txtJobNickName.setText(response.getNickName());
                        txtJobNum.setText("工号：" + response.getJobNum());
                        txtType.setText("服务：" + response.getRoadRescueName());
                        txtRealAmount.setText("¥" + response.getRealAmount());

                        // The two address blocks are toggled so only one shows: for id "1",
                        // getAddressDetail is the start and getTargetAdress the end; otherwise
                        // getAddressDetail is the single address.
                        if (response.getRoadRescueId().equals("1")) {  //显示起点和终点两个地址
                            llAddress.setVisibility(View.GONE);
                            llTuocheAddress.setVisibility(View.VISIBLE);
                            txtQidian.setText(response.getAddressDetail());
                            txtZhongdian.setText(response.getTargetAdress());
                        } else {
                            llAddress.setVisibility(View.VISIBLE);
                            llTuocheAddress.setVisibility(View.GONE);
                            txtAddress.setText(response.getAddressDetail());
                        }

                        // Brand and model are joined by a dash, so brand A and model B read A-B.
                        txtCarInfo.setText(response.getBrandName() + "-" + response.getModel());
                        txtCarNum.setText("车牌号：" + response.getCarNum());
                        Glide.with(context).load(response.getUserAvatar()).apply(GlideUtils.myRequestOptions()).into(imgAvatar);
                        txtNickName.setText(response.getUserNickName());
                        txtContent.setText(response.getContent());

                        //评论图片
                        commentIvAdapter.setNewInstance(response.getPics());

                        //骑手回复
                        if (TextUtils.isEmpty(response.getReplyContent())) {
                            // A null or empty reply hides the whole reply block.
                            llRiderReply.setVisibility(View.GONE);
                        } else {
                            llRiderReply.setVisibility(View.VISIBLE);
                            // The reply header reuses getAvatar and getNickName, the same values
                            // shown in the top block at the start of this callback.
                            Glide.with(context).load(response.getAvatar()).apply(GlideUtils.myRequestOptions()).into(imgShopLogo);
                            txtShopName.setText(response.getNickName());
                            txtReplyContent.setText(response.getReplyContent());
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // The error view is what the retry listener set in initListener responds
                        // to.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });

    }

    /**
     * 删除评论
     */
    private void carWashingOrRescueDeleteComments(String id) {
        // The loading indicator is dismissed in both callbacks before any message is shown.
        showLoading();
        Http.http.createApi(MineApi.class)
                .carWashingOrRescueDeleteComments(id)
                .compose(context.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        showMessage("已删除", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Closes the screen once the review is gone, since nothing is left to
                        // display.
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });

    }

}
