/*
 * Renders each goods entry of a shopping cart as a row showing the check mark, price, quantity,
 * name, specification and picture, and forwards taps on the row's controls to one registered
 * listener. getView inflates the row layout only when no recycled view is offered. It caches the
 * looked-up controls in a ViewHolder stored as the view's tag, then rebinds values and click
 * handlers on every call. Each handler passes the entry bound at that moment to the listener; the
 * adapter itself never changes an entry or the list, and taps do nothing while no listener is set.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.ShopCartDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.util.List;

public class ShoppingCartGoodsItemAdapter extends BaseAdapter {

    /**
     * Backing data: a null list gives a count of zero, but getItem and getView index it directly
     * and need a non-null list.
     */
    private List<ShopCartDto.ShopCartGoodsDto> list;
    private LayoutInflater inflater;
    // 上下文
    private Context mContext;
    /**
     * Single receiver for all row taps. Handlers read this field at tap time, so setting it after
     * rows are shown still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * @param mContext 上下文
     * @param list     传入需要显示的数据
     */
    public ShoppingCartGoodsItemAdapter(Context mContext, List<ShopCartDto.ShopCartGoodsDto> list) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 返回数据的总条数
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    // 返回一个对应对应索引的数据
    public Object getItem(int position) {
        return list.get(position);
    }

    // 返回对应的索引
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when entries are inserted or removed.
        return position;
    }

    // 绘制Item的函数
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflating only for a null convertView lets the list reuse scrolled-off rows, so
        // findViewById runs once per row view rather than once per bind.
        if (convertView == null) {
            holder = new ViewHolder();

            // 用来导入布局
            convertView = inflater.inflate(R.layout.item_shopping_cart_goods, null);
            // 初始化布局的控件
            holder.imggoods = convertView.findViewById(R.id.img_goods);
            holder.txtName = convertView.findViewById(R.id.txt_goodsName);
            holder.txtInfo = convertView.findViewById(R.id.txt_goodsInfo);
            holder.imgSelect = convertView.findViewById(R.id.img_select);
            holder.txtPrice = convertView.findViewById(R.id.txt_price);
            holder.txtLow = convertView.findViewById(R.id.txt_low);
            holder.txtNum = convertView.findViewById(R.id.txt_num);
            holder.txtAdd = convertView.findViewById(R.id.txt_add);
            holder.llGoods = convertView.findViewById(R.id.ll_goods);
            // The else branch reads this tag back, so every row view passed in must carry a
            // ViewHolder tag or the cast fails.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured by the click handlers below; because the handlers are replaced on every bind, a
        // recycled row reports its current entry, not the one it showed before.
        final ShopCartDto.ShopCartGoodsDto shopCartGoodsDto = list.get(position);

        //赋值
        holder.imgSelect.setImageResource(shopCartGoodsDto.isChoose() ? R.mipmap.xuanzhong_81 : R.mipmap.weixuan);
        holder.txtPrice.setText("¥ " + ToolUtils.formatDecimal(shopCartGoodsDto.getPrice()));
        holder.txtNum.setText(shopCartGoodsDto.getNum());
        holder.txtName.setText(shopCartGoodsDto.getGoodsName());
        holder.txtInfo.setText(shopCartGoodsDto.getSpecification());
        Glide.with(mContext).load(shopCartGoodsDto.getGoodsPic()).into(holder.imggoods);

        //如果商品数量小于等于1
        if(Integer.parseInt(shopCartGoodsDto.getNum())<=1){
            // The minus control is disabled and greyed at a quantity of 1 or less, e.g. num "1"
            // disables it and "2" enables it. getNum must hold an integer string or parseInt
            // throws. Both branches set the state explicitly because a recycled row may carry the
            // state of another entry.
            holder.txtLow.setEnabled(false);
            holder.txtLow.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }else{
            holder.txtLow.setEnabled(true);
            holder.txtLow.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        //减数量
        holder.txtLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // One callback serves both directions; the type string, "SUB" here and "ADD"
                    // below, tells the listener which way to change the quantity.
                    onItemClickListener.addAndSubNum(shopCartGoodsDto, "SUB");
                }
            }
        });

        //加数量
        holder.txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.addAndSubNum(shopCartGoodsDto, "ADD");
                }
            }
        });

        //修改数量
        holder.txtNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Tapping the quantity text asks the listener to edit the number directly
                    // instead of stepping it.
                    onItemClickListener.updateNum(shopCartGoodsDto);
                }
            }
        });

        //选中商品
        holder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.selectGoods(shopCartGoodsDto);
                }
            }
        });

        //点击商品详情
        holder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.clickGoods(shopCartGoodsDto);
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public TextView txtLow, txtNum, txtAdd, txtPrice, txtName, txtInfo;
        public ImageView imggoods, imgSelect;
        public View llGoods;
    }

    /**
     * Callbacks for row actions; each receives the tapped entry object itself rather than its
     * position.
     */
    public interface OnItemClickListener {
        public void addAndSubNum(ShopCartDto.ShopCartGoodsDto shopCartGoodsDto, String type);

        public void clickGoods(ShopCartDto.ShopCartGoodsDto shopCartGoodsDto);

        public void selectGoods(ShopCartDto.ShopCartGoodsDto shopCartGoodsDto);

        public void selectNorm(ShopCartDto.ShopCartGoodsDto shopCartGoodsDto);

        public void updateNum(ShopCartDto.ShopCartGoodsDto shopCartGoodsDto);
    }
}
