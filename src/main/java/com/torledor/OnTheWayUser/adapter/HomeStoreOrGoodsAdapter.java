/*
 * Binds a mixed home feed of nearby stores (view type 1) and recommended goods (view type 2) from
 * HomeMultiEntity items. On each bind, a store row fills its own text and images and then builds
 * two nested lists: a flow of up to three activity names, and a three-column grid of up to six
 * goods whose taps open GoodsDetailActivity. A goods row only fills image, name, sales, distance
 * and price from the item's YouLikeGoodsDto.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.HomeMultiEntity;
import com.torledor.OnTheWayUser.dto.NearByStoreDto;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import per.wsj.library.AndRatingBar;

public class HomeStoreOrGoodsAdapter extends BaseMultiItemQuickAdapter<HomeMultiEntity, BaseViewHolder> {
    /**
     * Both nested adapters are replaced on every store bind, so these fields hold only the ones
     * made for the most recently bound store row.
     */
    private BaseQuickAdapter storeCouponAdapter;
    private BaseQuickAdapter storeServiceAdapter;

    public HomeStoreOrGoodsAdapter(@Nullable List<HomeMultiEntity> data) {
        super(data);
        // Type 1 rows read getNearByStoreDto and type 2 rows read getYouLikeGoodsDto in convert,
        // so an item's view type must match which of the two it carries.
        addItemType(1, R.layout.item_home_nearby_stores);
        addItemType(2, R.layout.item_home_goods_you_like);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeMultiEntity item) {
        switch (holder.getItemViewType()) {
            case 1:
                // The status view is hidden when businessStatus is "1" and shown for any other
                // value.
                holder.setGone(R.id.ll_status, item.getNearByStoreDto().getBusinessStatus().equals("1"));
                holder.setText(R.id.txt_businetime, item.getNearByStoreDto().getBusineStartTime() + "~" + item.getNearByStoreDto().getBusineEndTime());
                Glide.with(getContext()).load(item.getNearByStoreDto().getLogo()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_store));
                holder.setText(R.id.txt_name, item.getNearByStoreDto().getName());
                // commentScore is a string. It is formatted for the score text and parsed with
                // Float.parseFloat for the rating bar below, so it must hold a number.
                holder.setText(R.id.txt_commentScore, ToolUtils.formatDecimalOne(item.getNearByStoreDto().getCommentScore()));
                holder.setText(R.id.txt_monthSales, "月售" + item.getNearByStoreDto().getMonthSales());
                holder.setText(R.id.txt_distance, item.getNearByStoreDto().getDistance() + "km");
                ((AndRatingBar) holder.getView(R.id.el_ratingBar)).setRating(Float.parseFloat(item.getNearByStoreDto().getCommentScore()));
                List<NearByStoreDto.ActivityListBean> list1 = item.getNearByStoreDto().getActivityList();
                List<NearByStoreDto.ActivityListBean> list = null;

                // Only the first three activities are shown; subList returns a view over the
                // store's list rather than a copy. A null list passes through unchanged.
                if (list1 != null && list1.size() > 3) {
                    list = list1.subList(0, 3);
                } else {
                    list = list1;
                }

                // A new adapter per bind means the recycled inner RecyclerView always shows the
                // current store's activities.
                storeCouponAdapter = new BaseQuickAdapter<NearByStoreDto.ActivityListBean, BaseViewHolder>(R.layout.item_home_store_coupon, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, NearByStoreDto.ActivityListBean item) {
                        helper.setText(R.id.txt_name, item.getName());
                    }
                };

                ((RecyclerView) holder.getView(R.id.rcy_coupon)).setLayoutManager(new FlowLayoutManager());
                ((RecyclerView) holder.getView(R.id.rcy_coupon)).setNestedScrollingEnabled(false);
                FlowSpacesItemDecoration spacesItemDecoration3 = new FlowSpacesItemDecoration(0, 20, 15, 0);
                ((RecyclerView) holder.getView(R.id.rcy_coupon)).setAdapter(storeCouponAdapter);
                // The recycled inner RecyclerView keeps its decorations between binds, so adding
                // one each time would stack the spacing; this check keeps a single decoration.
                if (((RecyclerView) holder.getView(R.id.rcy_coupon)).getItemDecorationCount() == 0) {
                    ((RecyclerView) holder.getView(R.id.rcy_coupon)).addItemDecoration(spacesItemDecoration3);
                }


                List<NearByStoreDto.GoodsListBean> list2 = item.getNearByStoreDto().getGoodsList();

                List<NearByStoreDto.GoodsListBean> list3 = null;

                // At most six goods are kept, which fills two rows of the three-column grid set
                // below.
                if (list2 != null && list2.size() > 6) {
                    list3 = list2.subList(0, 6);
                } else {
                    list3 = list2;
                }

                storeServiceAdapter = new BaseQuickAdapter<NearByStoreDto.GoodsListBean, BaseViewHolder>(R.layout.item_home_store_service, list3) {
                    @Override
                    protected void convert(BaseViewHolder helper, NearByStoreDto.GoodsListBean item) {
                        Glide.with(getContext()).load(item.getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_goods));
                        helper.setText(R.id.txt_name, item.getName());
                        helper.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getMinPrice()));
                    }
                };
                storeServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The item comes from the inner adapter's own data, so position falls
                        // within the shown list of up to six goods.
                        NearByStoreDto.GoodsListBean item = (NearByStoreDto.GoodsListBean) adapter.getItem(position);
                        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                        intent.putExtra("goodsId", item.getId());
                        getContext().startActivity(intent);
                    }
                });
                ((RecyclerView) holder.getView(R.id.rcy_service)).setLayoutManager(new GridLayoutManager(getContext(), 3));
                ((RecyclerView) holder.getView(R.id.rcy_service)).setAdapter(storeServiceAdapter);
                break;
            case 2:

                // Type 2 rows have no nested lists and need only the recommended goods fields.
                Glide.with(getContext()).load(item.getYouLikeGoodsDto().getThumbnail()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.img_goods));
                holder.setText(R.id.txt_name, item.getYouLikeGoodsDto().getName());
                holder.setText(R.id.txt_info, "月销" + item.getYouLikeGoodsDto().getMonthSales() + "   " + item.getYouLikeGoodsDto().getDistance() + "km");
                holder.setText(R.id.txt_price, "¥" + ToolUtils.formatDecimal(item.getYouLikeGoodsDto().getMinPrice()));
                break;
        }
    }
}
