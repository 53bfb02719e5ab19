/*
 * Draws a vertical shipping timeline from a list of ShippingDto.DataDto entries, one row each with
 * status, description, date and time. onBindViewHolder picks the row style from its position. The
 * first row is dark with the in-transit icon and no line above it, the last is grey with no line
 * below, and rows between are grey with lines on both sides. updateList swaps the whole list and
 * redraws every row.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.ShippingDto;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Order defines the timeline: index 0 is drawn as the current step.
     */
    private List<ShippingDto.DataDto> list;
    private Context context;

    public LogisticsAdapter(Context context, List<ShippingDto.DataDto> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false);
        ListItemViewHolder listItemViewHolder = new ListItemViewHolder(view);
        return listItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        // With two or more entries the rows form a connected line; a lone entry falls to the else
        // branch and gets no connecting lines.
        if (list.size() > 1) {
            if (position == 0) {
                // Every branch sets each line, icon and colour because holders are recycled and
                // would otherwise keep the style of the row they showed before.
                listItemViewHolder.viewTopLine.setVisibility(View.INVISIBLE);
                listItemViewHolder.viewBottomLine.setVisibility(View.VISIBLE);
                listItemViewHolder.ivExpresSpot.setImageResource(R.mipmap.yunshuzhong);
                listItemViewHolder.tvExpressText.setTextColor(Color.parseColor("#333333"));
                listItemViewHolder.tvExpressTitle.setTextColor(Color.parseColor("#333333"));
                listItemViewHolder.leftDate.setTextColor(Color.parseColor("#333333"));
                listItemViewHolder.leftTime.setTextColor(Color.parseColor("#333333"));

            } else if (position == list.size() - 1) {
                listItemViewHolder.viewTopLine.setVisibility(View.VISIBLE);
                listItemViewHolder.viewBottomLine.setVisibility(View.INVISIBLE);
                listItemViewHolder.ivExpresSpot.setImageResource(R.drawable.draw_eeeeee);
                listItemViewHolder.tvExpressText.setTextColor(Color.parseColor("#999999"));
                listItemViewHolder.tvExpressTitle.setTextColor(Color.parseColor("#999999"));
                listItemViewHolder.leftDate.setTextColor(Color.parseColor("#999999"));
                listItemViewHolder.leftTime.setTextColor(Color.parseColor("#999999"));
            } else {
                listItemViewHolder.viewTopLine.setVisibility(View.VISIBLE);
                listItemViewHolder.viewBottomLine.setVisibility(View.VISIBLE);
                listItemViewHolder.ivExpresSpot.setImageResource(R.drawable.draw_eeeeee);
                listItemViewHolder.tvExpressText.setTextColor(Color.parseColor("#999999"));
                listItemViewHolder.tvExpressTitle.setTextColor(Color.parseColor("#999999"));
                listItemViewHolder.leftDate.setTextColor(Color.parseColor("#999999"));
                listItemViewHolder.leftTime.setTextColor(Color.parseColor("#999999"));
            }

        } else {
            // A single entry is shown as current, so it uses the dark colour and in-transit icon
            // like the top row of a longer list.
            listItemViewHolder.viewTopLine.setVisibility(View.INVISIBLE);
            listItemViewHolder.viewBottomLine.setVisibility(View.INVISIBLE);
            listItemViewHolder.ivExpresSpot.setImageResource(R.mipmap.yunshuzhong);
            listItemViewHolder.tvExpressText.setTextColor(Color.parseColor("#333333"));
            listItemViewHolder.tvExpressTitle.setTextColor(Color.parseColor("#333333"));
            listItemViewHolder.leftDate.setTextColor(Color.parseColor("#333333"));
            listItemViewHolder.leftTime.setTextColor(Color.parseColor("#333333"));

        }

        listItemViewHolder.tvExpressText.setText(list.get(position).getContext());
        listItemViewHolder.tvExpressTitle.setText(list.get(position).getStatus());
        // ftime must hold a date and a time separated by a space. The first piece fills leftDate
        // and the second fills leftTime, and a value with no space makes the [1] index throw
        // ArrayIndexOutOfBoundsException.
        listItemViewHolder.leftDate.setText(list.get(position).getFtime().split(" ")[0]);
        listItemViewHolder.leftTime.setText(list.get(position).getFtime().split(" ")[1]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so all rows are rebound,
     * including the first and last styling.
     */
    public void updateList(List<ShippingDto.DataDto> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the seven views once per inflated row, so binding does not search the layout again.
     */
    public class ListItemViewHolder extends RecyclerView.ViewHolder {


        public View viewTopLine;
        public View viewBottomLine;
        public ImageView ivExpresSpot;
        public TextView tvExpressText;
        public TextView tvExpressTitle;
        public TextView leftDate;
        public TextView leftTime;

        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);

            viewTopLine = itemView.findViewById(R.id.view_top_line);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            ivExpresSpot = itemView.findViewById(R.id.iv_expres_spot);
            tvExpressText = itemView.findViewById(R.id.tv_express_text);
            tvExpressTitle = itemView.findViewById(R.id.tv_express_title);
            leftDate = itemView.findViewById(R.id.left_date);
            leftTime = itemView.findViewById(R.id.left_time);

        }
    }
}
