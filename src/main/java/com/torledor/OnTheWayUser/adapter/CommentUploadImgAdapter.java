/*
 * Shows the images and videos picked for a comment, plus one trailing add tile while fewer than
 * indexSum items are picked. getItemCount decides whether the extra tile exists, and
 * onBindViewHolder tells that position apart by comparing it with the list size. Taps go out
 * through OnItemClickListener as an add request or as an edit request carrying the item index.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.List;

public class CommentUploadImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalMedia> list;

    /**
     * Upper limit of picked items; once the list holds this many, the add tile disappears.
     */
    private int indexSum;
    private Context context;

    public int getIndexSum() {
        return indexSum;
    }

    /**
     * Does not notify the adapter, so a new limit shows only after the next refresh.
     */
    public void setIndexSum(int indexSum) {
        this.indexSum = indexSum;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference, so items added to that list show after a notify call.
     */
    public CommentUploadImgAdapter(Context context, List<LocalMedia> list, int indexSum) {
        this.context = context;
        this.list = list;
        this.indexSum = indexSum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_upload, parent, false);
        ListItemViewHolder listItemViewHolder = new ListItemViewHolder(view);
        return listItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        // Positions below the list size are real media; the one position equal to the size is the
        // add tile.
        if (position < list.size()) {
            Glide.with(context).load(list.get(position).getPath()).into(listItemViewHolder.item_img);
            listItemViewHolder.img_video.setVisibility(list.get(position).getMimeType() == PictureMimeType.ofVideo() ? View.VISIBLE : View.GONE);
            // The listener is set on every bind because a recycled holder can move between a media
            // slot and the add tile.
            listItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemEditClick(position);
                    }
                }
            });
        } else {
            listItemViewHolder.item_img.setImageResource(R.mipmap.xiangji);
            listItemViewHolder.img_video.setVisibility(View.GONE);
            listItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemAddClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With indexSum 9 and 3 items the count is 4, and position 3 is the add tile. With 9 items
        // the count is 9 and no add tile is shown.
        if (list.size() < indexSum) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    private class ListItemViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView item_img;

        ImageView img_video;

        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img);
            img_video = itemView.findViewById(R.id.img_video);
        }
    }

    public interface OnItemClickListener {
        //添加
        public void onItemAddClick();

        /**
         * Reports the position of the tapped media item, which is also its index in the list.
         */
        public void onItemEditClick(int index);

    }

}
