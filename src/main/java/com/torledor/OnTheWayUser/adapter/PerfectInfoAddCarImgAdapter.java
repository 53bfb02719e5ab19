/*
 * Shows up to five car photos in a grid, plus a trailing add tile while fewer than five exist.
 * Photo tiles load each image's compressed path with Glide and show a delete badge. Tapping the
 * badge removes the image from the shared list and passes the list to the listener, while tapping
 * the tile opens a full-screen preview of that one image. The add tile shows a placeholder icon
 * and calls onItemAddClick. The list belongs to the caller, so removals made here show up in the
 * caller's data as well.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.List;

public class PerfectInfoAddCarImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalMedia> list;

    private Context context;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PerfectInfoAddCarImgAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_perfect_info_car_img, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;

        // Positions below the list size are photos; position equal to the size exists only when
        // getItemCount added the add tile.
        if (position < list.size()) {
            Glide.with(context).load(list.get(position).getCompressPath()).into(listItemViewHolder.iv_img);
            listItemViewHolder.img_del.setVisibility(View.VISIBLE);
            // Each branch resets every view it uses, since a holder recycled from the add tile has
            // its badge hidden and the add icon in its image.
            listItemViewHolder.img_del.setImageResource(R.mipmap.e_ic_slip_bonus);
            listItemViewHolder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Removal happens only when a listener is set, and no notify call is made
                        // here, so the grid refreshes only when the listener's owner rebinds it.
                        list.remove(position);
                        onItemClickListener.onItemDelClick(list);
                    }
                }
            });
            listItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview gets a single image, so index 0 is that image rather than its
                    // grid position.
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setIndex(0)
                            .setImage(list.get(position).getCompressPath())
                            .setShowDownButton(false)
                            .start();
                }
            });
        } else {
            listItemViewHolder.iv_img.setImageResource(R.mipmap.e_tianjiatupian_huaban_48);
            listItemViewHolder.img_del.setVisibility(View.GONE);
            listItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemAddClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile until five images exist: 3 images give 4 items, while 5
        // images give 5 items and no add tile.
        return list.size() < 5 ? list.size() + 1 : list.size();
    }

    //ViewHolder
    private class ListItemViewHolder extends RecyclerView.ViewHolder {

        RoundAngleImageView iv_img;

        ImageView img_del;

        public ListItemViewHolder(View convertView) {
            super(convertView);
            iv_img = (RoundAngleImageView) convertView.findViewById(R.id.iv_img);
            img_del = (ImageView) convertView.findViewById(R.id.img_del);
        }
    }

    //RecyclerView 列表点击监听
    public interface OnItemClickListener {
        /**
         * Carries no index, because the add tile always sits after the last photo.
         */
        void onItemAddClick();

        void onItemDelClick(List<LocalMedia> imgs);
    }
}
