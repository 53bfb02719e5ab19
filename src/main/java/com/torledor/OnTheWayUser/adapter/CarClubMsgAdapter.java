/*
 * Shows a car-club message list where each AllMessageDto is drawn by one of three item providers,
 * chosen from its string type, and taps reach the screen through the ItemOnClick callback that
 * every provider is given.
 */
package com.torledor.OnTheWayUser.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.provider.LikeMsgItemProvider;
import com.torledor.OnTheWayUser.adapter.provider.OtherMsgItemProvider;
import com.torledor.OnTheWayUser.adapter.provider.ReplyMsgItemProvider;
import com.torledor.OnTheWayUser.dto.AllMessageDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CarClubMsgAdapter extends BaseProviderMultiAdapter<AllMessageDto>  {

    /**
     * Each provider gets the same callback. Only the other-message provider registers btn_optional
     * as a child click view, so only that layout's button raises child clicks.
     */
    public CarClubMsgAdapter( List<AllMessageDto> data, ItemOnClick onClick) {
        super(data);
        addItemProvider(new LikeMsgItemProvider(onClick));
        addItemProvider(new ReplyMsgItemProvider(onClick));
        OtherMsgItemProvider otherMsgItemProvider = new OtherMsgItemProvider(onClick);
        otherMsgItemProvider.addChildClickViewIds(R.id.btn_optional);
        addItemProvider(otherMsgItemProvider);
    }

    @Override
    protected int getItemType(@NotNull List<? extends AllMessageDto> data, int position) {

        switch (data.get(position).getType()) {
            case"3":
                return AllMessageDto.likeType;
            case"1":
            case"2":
                return AllMessageDto.replyType;
            case"4":
                return AllMessageDto.otherType;
        }
        return 0;
    }

    public interface ItemOnClick{
        void onLikeItem(int position,AllMessageDto item);
        void onReplyItem(int position,AllMessageDto item);
        void onOtherItem(int position,AllMessageDto item);
    }
}
