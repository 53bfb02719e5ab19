/*
 * Wraps one row of a mixed list, tagged with an int item type and carrying either a NearByStoreDto
 * or a YouLikeGoodsDto. Implementing MultiItemEntity lets the list adapter read getItemType to
 * pick a layout per row. All three values are fixed in the constructor and have no setters.
 */
package com.torledor.OnTheWayUser.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;


public class HomeMultiEntity implements Serializable, MultiItemEntity {

    private int itemType;
    private NearByStoreDto nearByStoreDto;
    private YouLikeGoodsDto youLikeGoodsDto;

    /**
     * These are the two type tags the class defines; the constructor does not check that itemType
     * matches whichever DTO was supplied.
     */
    public static final int nearStore = 1;
    public static final int youLike = 2;

    public HomeMultiEntity(int itemType, NearByStoreDto nearByStoreDto, YouLikeGoodsDto youLikeGoodsDto) {
        this.itemType = itemType;
        this.nearByStoreDto = nearByStoreDto;
        this.youLikeGoodsDto = youLikeGoodsDto;
    }

    /**
     * The adapter library calls this to choose the view type, so it must return one of the tags
     * the adapter registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public NearByStoreDto getNearByStoreDto() {
        return nearByStoreDto;
    }

    public YouLikeGoodsDto getYouLikeGoodsDto() {
        return youLikeGoodsDto;
    }
}
