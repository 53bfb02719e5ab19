/*
 * Binds otherType car-club messages into item_carclub_msg_other: avatar, title, circle name and
 * one action button. The button's text colour, background and label all come from
 * getAuditStatus(). Tapping the row body does nothing. Only a child click reported on btn_optional
 * reaches the CarClubMsgAdapter listener's onOtherItem.
 */
package com.torledor.OnTheWayUser.adapter.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.CarClubMsgAdapter;
import com.torledor.OnTheWayUser.dto.AllMessageDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class OtherMsgItemProvider extends BaseItemProvider<AllMessageDto> {

    private CarClubMsgAdapter.ItemOnClick itemOnClick;

    public OtherMsgItemProvider(CarClubMsgAdapter.ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    @Override
    public int getItemViewType() {
        return AllMessageDto.otherType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_carclub_msg_other;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AllMessageDto data) {
        Glide.with(getContext()).load(data.getUserAvatar())
                .apply(GlideUtils.avatarRequestOptions())
                .into((ImageView) helper.getView(R.id.img_user));

        helper.setText(R.id.txt_title, data.getTitle());
        helper.setText(R.id.txt_name, data.getCircleName());
        // 审核状态为 1 时按钮高亮可点
        helper.setTextColor(R.id.btn_optional, Color.parseColor(data.getAuditStatus().equals("1") ? "#333333" : "#999999"));
        // Status "1" gets #333333 text and bg_btn_15. Every other value, including unknown ones,
        // gets #999999 text and bg_round_white_15_999999. getAuditStatus() must not be null.
        helper.setBackgroundResource(R.id.btn_optional, data.getAuditStatus().equals("1") ? R.drawable.bg_btn_15 : R.drawable.bg_round_white_15_999999);
        // Labels: "1" means agree, "2" passed, "3" not passed, "4" expired. Any other value keeps
        // the label the holder last showed.
        switch (data.getAuditStatus()) {
            case "1":
                helper.setText(R.id.btn_optional, "同意");
                break;
            case "2":
                helper.setText(R.id.btn_optional, "已通过");
                break;
            case "3":
                helper.setText(R.id.btn_optional, "不通过");
                break;
            case "4":
                helper.setText(R.id.btn_optional, "已过期");
                break;
            default:
                break;
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, AllMessageDto data, int position) {
        // Only reacts to btn_optional, and passes the click on for every audit status, so the grey
        // styling alone does not block the callback.
        if (view.getId() == R.id.btn_optional) {
            if (itemOnClick != null) {
                itemOnClick.onOtherItem(position, data);
            }
        }
    }

    /**
     * Left empty, so tapping the row outside the button has no effect.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, AllMessageDto data, int position) {

    }
}
