/*
 * Shows up to nine picked images in a RecyclerView, plus a trailing add tile while fewer than nine
 * are present. Each cell is sized to a third of the screen width minus padding. Image cells load
 * the compressed path through Glide and open a full-screen preview when tapped. They also show a
 * delete badge that removes the entry from the shared list and hands that list to the listener.
 * The add tile hides the badge and asks the listener to add images.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.RoundAngleImageView;

import java.util.List;

import timber.log.Timber;

public class UploadImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same List reference the caller passed in, so removals made by the delete badge are visible
     * to the caller.
     */
    private List<LocalMedia> list;
    private Context context;

    public UploadImgAdapter(Context context, List<LocalMedia> dataSets) {
        this.context = context;
        this.list = dataSets;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_upload_img, v, false);
        return new ListItemViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ListItemViewHolder holder = (ListItemViewHolder) holder1;
        //计算图片高度
        int windowWidth  = context.getResources().getDisplayMetrics().widthPixels;
        // Cell height is a third of the screen width after taking off dip2px(10) plus 80 px; e.g.
        // a 1080 px wide screen where dip2px gives 30 yields padding 110 and height (1080 - 110) /
        // 3 = 323.
        int padding = ToolUtils.dip2px(context,10) + 80;
        int imgHeight = ( windowWidth-padding)/3;
        // The cast requires item_img's parent in item_upload_img to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.item_img.getLayoutParams();
        params.height = imgHeight;
        holder.item_img.setLayoutParams(params);
        Timber.e("imgHeight==="+imgHeight);
        // Positions below the list size are images; the one extra position added by getItemCount
        // is the add tile.
        if (position < list.size()) {
            Glide.with(context).load(list.get(position).getCompressPath()).into(holder.item_img);
            holder.img_delete.setVisibility(View.VISIBLE);
            holder.img_delete.setImageResource(R.mipmap.e_ic_slip_bonus);
            //删除图片
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Removal happens only when a listener is set, and uses the position
                        // captured at bind time; the listener then receives the shortened list.
                        list.remove(position);
                        onItemClickListener.onItemDelClick(list);
                    }
                }
            });
            // 浏览大图
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview is given just this one image, hence index 0.
                    ImagePreview.getInstance().setContext(context).setIndex(0).setImage(list.get(position).getCompressPath()).setShowDownButton(false).start();
                }
            });
        } else {
            holder.item_img.setImageResource(R.mipmap.e_tianjiatupian_huaban_48);
            holder.img_delete.setVisibility(View.GONE);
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
        // One extra cell for the add tile while fewer than nine images exist, e.g. 3 images give 4
        // cells and 9 images give 9 with no add tile.
        return list.size() < 9 ? list.size() + 1 : list.size();
    }

    private class ListItemViewHolder extends RecyclerView.ViewHolder {

        RoundAngleImageView item_img;
        ImageView img_delete;

        public ListItemViewHolder(View v) {
            super(v);
            item_img = v.findViewById(R.id.item_img);
            img_delete = v.findViewById(R.id.img_delete);
        }
    }

    private UploadImgAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(UploadImgAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemAddClick comes from the add tile; onItemDelClick delivers the list after the entry is
     * removed.
     */
    public interface OnItemClickListener {
        void onItemAddClick();

        void onItemDelClick(List<LocalMedia> list);
    }
}
