/*
 * Binds promotion-type HomeMsgDto rows into item_msg_promotion and sends row taps to the
 * HomeMsgAdapter listener's onPromotionItem. It shows the same fields as admin rows: image, title,
 * summary, publish time and a red dot. Only the image options differ.
 */
package com.torledor.OnTheWayUser.adapter.provider;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.HomeMsgAdapter;
import com.torledor.OnTheWayUser.dto.HomeMsgDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class PromotionMsgItemProvider extends BaseItemProvider<HomeMsgDto> {

    private HomeMsgAdapter.ItemOnClick itemOnClick;

    public PromotionMsgItemProvider(HomeMsgAdapter.ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    @Override
    public int getItemViewType() {
        return HomeMsgDto.promotionType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_promotion;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMsgDto data) {
        // The red dot is hidden when the status is "1" and shown for any other value. getStatus()
        // must not be null.
        helper.setGone(R.id.img_red, data.getStatus().equals("1"));
        Glide.with(getContext())
                .load(data.getImage())
                .apply(GlideUtils.myRequestOptions())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_content, data.getSummary());
        helper.setText(R.id.tv_date, data.getPublishTime());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, HomeMsgDto data, int position) {
        if (itemOnClick != null) {
            // Taps are dropped when no listener was given.
            itemOnClick.onPromotionItem(position, data);
        }
    }

}
