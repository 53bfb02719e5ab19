/*
 * Lists picked images or videos, followed by a camera tile that appears while the count is below
 * indexSum. Media cells load getPath through Glide, show a video marker when the mime type matches
 * PictureMimeType.ofVideo(), and report their position to the listener for editing. The camera
 * tile calls onItemAddClick. indexSum can be changed after construction through setIndexSum, which
 * affects the count the next time the RecyclerView asks for it.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.List;

public class UploadImgOrVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalMedia> list;
    private Context context;
    /**
     * Upper bound on entries; while the list is shorter, one extra camera tile is shown.
     */
    private int indexSum;

    public int getIndexSum() {
        return indexSum;
    }

    public void setIndexSum(int indexSum) {
        this.indexSum = indexSum;
    }

    public UploadImgOrVideoAdapter(Context context, List<LocalMedia> dataSets, int indexSum) {
        this.context = context;
        this.list = dataSets;
        this.indexSum = indexSum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_upload_img_or_video, v, false);
        return new ListItemViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ListItemViewHolder holder = (ListItemViewHolder) holder1;
        // Only position == list.size() falls through to the camera tile, and that position exists
        // only while the list is shorter than indexSum.
        if (position < list.size()) {
            Glide.with(context).load(list.get(position).getPath()).into(holder.item_img);
            // Visibility is set on every bind so a recycled cell that showed a video does not keep
            // the marker.
            holder.img_video.setVisibility( list.get(position).getMimeType() == PictureMimeType.ofVideo() ?View.VISIBLE:View.GONE);

            // 编辑已选的图片或视频
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position captured at bind time rather than the LocalMedia
                        // entry.
                        onItemClickListener.onItemEditClick(position);
                    }
                }
            });
        } else {
            holder.item_img.setImageResource(R.mipmap.xiangji);
            // The camera tile never shows the video marker, even when recycled from a video cell.
            holder.img_video.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // e.g. indexSum 6 with 2 entries gives 3 cells and with 6 entries gives 6; an indexSum of
        // 0 or less never adds the camera tile.
        return list.size() < indexSum ? list.size() + 1 : list.size();
    }

    private class ListItemViewHolder extends RecyclerView.ViewHolder {

        RoundAngleImageView item_img;
        ImageView img_video;

        public ListItemViewHolder(View v) {
            super(v);
            item_img = v.findViewById(R.id.item_img);
            img_video = v.findViewById(R.id.img_video);
        }
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Taps are ignored while no listener is set; edit taps carry the list index of the tapped
     * entry.
     */
    public interface OnItemClickListener {
        void onItemAddClick();

        void onItemEditClick(int index);
    }
}
