/*
 * Binds order-type HomeMsgDto rows into item_msg_order and sends row taps to the HomeMsgAdapter
 * listener's onOrderItem. Admin and promotion rows show the summary, but this row shows the full
 * content. The image used when loading fails depends on the message type.
 */
package com.torledor.OnTheWayUser.adapter.provider;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.HomeMsgAdapter;
import com.torledor.OnTheWayUser.dto.HomeMsgDto;

import org.jetbrains.annotations.NotNull;

public class OrderMsgItemProvider extends BaseItemProvider<HomeMsgDto> {

    private HomeMsgAdapter.ItemOnClick itemOnClick;

    public OrderMsgItemProvider(HomeMsgAdapter.ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    @Override
    public int getItemViewType() {
        return HomeMsgDto.orderType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_order;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMsgDto data) {
        // The red dot is hidden when the status is "1" and shown otherwise. getStatus() must not
        // be null.
        helper.setGone(R.id.img_red, data.getStatus().equals("1"));
        // 消息类型 5、6 使用骑手头像作为占位图
        if (data.getMsgType().equals("5") || data.getMsgType().equals("6")) {
            // For message types "5" and "6", a failed load shows avatar_rider. getMsgType() must
            // not be null, because equals is called on it.
            Glide.with(getContext())
                    .load(data.getImage())
                    .apply(new RequestOptions().error(R.mipmap.avatar_rider))
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            // Every other message type falls back to the launcher icon when the load fails.
            Glide.with(getContext())
                    .load(data.getImage())
                    .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                    .into((ImageView) helper.getView(R.id.iv_img));
        }

        helper.setText(R.id.tv_title, data.getTitle());
        // Uses getContent(), not getSummary() as the other HomeMsgDto providers do.
        helper.setText(R.id.tv_content, data.getContent());
        helper.setText(R.id.tv_date, data.getPublishTime());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, HomeMsgDto data, int position) {
        if (itemOnClick != null) {
            // Only called when a listener was supplied.
            itemOnClick.onOrderItem(position, data);
        }
    }

}
