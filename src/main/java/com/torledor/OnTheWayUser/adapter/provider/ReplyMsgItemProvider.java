/*
 * Fills reply-notification rows in the item_carclub_msg layout, which like rows also use, and
 * sends row taps to onReplyItem. convert builds a bold, 15dp, #333333 title. getType() then
 * chooses between two cases. In the first, the post block is shown and the title stands alone. In
 * the second, the post block is hidden and the primary comment is added after the title. In both
 * cases the reply's own comment goes into txt_reply, and the avatar and time are filled in.
 */
package com.torledor.OnTheWayUser.adapter.provider;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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

public class ReplyMsgItemProvider extends BaseItemProvider<AllMessageDto> {

    private CarClubMsgAdapter.ItemOnClick itemOnClick;

    public ReplyMsgItemProvider(CarClubMsgAdapter.ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    @Override
    public int getItemViewType() {
        return AllMessageDto.replyType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_carclub_msg;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AllMessageDto data) {
        // getTitle() must not be null, because it feeds the builder and the span ranges.
        String string = data.getTitle();
        SpannableStringBuilder ssb = new SpannableStringBuilder(string);
//设置前景色
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, string.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
//文字大小
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, string.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
//         字体是否加粗
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // getType() must not be null. Type "1" shows the post block with the post content under
        // the unchanged styled title.
        if (data.getType().equals("1")) {
            helper.setGone(R.id.rl_post, false);
            helper.setText(R.id.txt_title, ssb);
            helper.setText(R.id.txt_post_content, data.getInvitationContent());
            // The same comment text goes into txt_reply in both branches.
            helper.setText(R.id.txt_reply, data.getCommentContent());
        } else {
            helper.setGone(R.id.rl_post, true);
            // The colon and primary comment are built first, and the styled title is inserted at
            // index 0. The copied spans therefore cover only the title. For example, title "Ann"
            // and primary comment "hi" give "Ann：hi" with only "Ann" bold and 15dp.
            helper.setText(R.id.txt_title, new SpannableStringBuilder("：" + data.getPrimaryCommentContent()).insert(0, ssb));
            helper.setText(R.id.txt_reply, data.getCommentContent());
        }

        Glide.with(getContext()).load(data.getUserAvatar())
                .apply(GlideUtils.avatarRequestOptions())
                .into((ImageView) helper.getView(R.id.img_user));
        helper.setText(R.id.txt_time, data.getTime());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, AllMessageDto data, int position) {
        if (itemOnClick != null) {
            // A null listener means the tap is ignored.
            itemOnClick.onReplyItem(position, data);
        }
    }
}
