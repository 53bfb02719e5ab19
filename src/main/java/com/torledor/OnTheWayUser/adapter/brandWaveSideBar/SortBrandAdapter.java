/*
 * Binds a list of car brands to name rows, reports row clicks through OnItemClickListener, and
 * maps a side-index letter to its first row through getPositionForSection; updateList swaps the
 * list and redraws all rows.
 */
package com.torledor.OnTheWayUser.adapter.brandWaveSideBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torledor.OnTheWayUser.R;

import java.util.List;

/**
 * 按首字母排序的品牌列表
 */
public class SortBrandAdapter extends RecyclerView.Adapter<SortBrandAdapter.ViewHolder> {

    private Context mContext;
    private List<SortBrandModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public SortBrandAdapter(Context context, List<SortBrandModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sort_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.txtName.setText(mData.get(position).getName());
        // The listener is read when the row is clicked, with the adapter position taken at that
        // moment, so a listener set after binding still fires and moved rows report their current
        // index; it may be RecyclerView.NO_POSITION (-1) during removal.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Reads from the current list; an out-of-range position throws IndexOutOfBoundsException.
     */
    public SortBrandModel getItem(int position) {
        return mData.get(position);
    }

    /**
     * 换成新的列表（保存的是列表本身，不复制）
     */
    public void updateList(List<SortBrandModel> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * 首字母为 section 的第一行，没有时返回 -1
     */
    public int getPositionForSection(int section) {
        // Matches on the first character upper-cased, so section 'B' (66) finds letters "b" or
        // "B"; the first match is the group start only when the list is sorted by letter.
        for (int i = 0; i < mData.size(); i++) {
            String letters = mData.get(i).getLetters();
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}
