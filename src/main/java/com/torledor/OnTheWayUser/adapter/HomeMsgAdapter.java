/*
 * Shows home message items, each HomeMsgDto drawn by the order, promotion or admin provider chosen
 * from its numeric msgType, with taps passed to the ItemOnClick callback given to all three
 * providers.
 */
package com.torledor.OnTheWayUser.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.torledor.OnTheWayUser.adapter.provider.AdminMsgItemProvider;
import com.torledor.OnTheWayUser.adapter.provider.OrderMsgItemProvider;
import com.torledor.OnTheWayUser.adapter.provider.PromotionMsgItemProvider;
import com.torledor.OnTheWayUser.dto.HomeMsgDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeMsgAdapter extends BaseProviderMultiAdapter<HomeMsgDto> {

    public HomeMsgAdapter( List<HomeMsgDto> data, ItemOnClick itemOnClick) {
        super(data);
        addItemProvider(new OrderMsgItemProvider(itemOnClick));
        addItemProvider(new PromotionMsgItemProvider(itemOnClick));
        addItemProvider(new AdminMsgItemProvider(itemOnClick));
    }

    @Override
    protected int getItemType(@NotNull List<? extends HomeMsgDto> data, int position) {
        // msgType is parsed as an integer: 0 is order, 1 is promotion, 2 is admin, and any other
        // number falls back to orderType. A non-numeric string makes parseInt throw
        // NumberFormatException.
        switch (Integer.parseInt(data.get(position).getMsgType())) {
            case 0:
                return HomeMsgDto.orderType;
            case 1:
                return HomeMsgDto.promotionType;
            case 2:
                return HomeMsgDto.adminType;
        }
        return HomeMsgDto.orderType;
    }

    public interface ItemOnClick{
        void onOrderItem(int position, HomeMsgDto item);
        void onPromotionItem(int position,HomeMsgDto item);
        void onAdminItem(int position,HomeMsgDto item);
    }
}
