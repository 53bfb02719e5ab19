/*
 * Binds users to rows with an avatar, a name and a leader badge, and in selection mode adds a
 * check icon that reflects each model's choose flag. Clicks go to OnItemClickListener with the
 * position at click time, and getPositionForSection maps a side-index letter to its first row. The
 * mode set by the constructor or setIndex is read at bind time, and updateList swaps the list and
 * redraws all rows.
 */
package com.torledor.OnTheWayUser.adapter.inviteUserWaveSideBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.List;

/**
 * 按首字母排序的用户列表。index 0 为普通浏览，1 为选择模式（显示勾选框，圈主不可选）。
 */
public class SortInviteUserAdapter extends RecyclerView.Adapter<SortInviteUserAdapter.ViewHolder> {

    private Context mContext;
    private List<SortInviteUserModel> mData;
    private int index;
    private OnItemClickListener mOnItemClickListener;

    public SortInviteUserAdapter(Context context, List<SortInviteUserModel> data, int index) {
        this.mContext = context;
        this.mData = data;
        this.index = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sort_invite_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SortInviteUserModel item = mData.get(position);
        // Only the exact string "1" marks a leader; null or any other value does not.
        boolean leader = "1".equals(item.getIsCircleLeader());
        holder.txtName.setText(item.getName());
        holder.txtLeader.setVisibility(leader ? View.VISIBLE : View.GONE);
        if (index == 1) {
            // INVISIBLE rather than GONE keeps the icon's space, so leader rows stay aligned with
            // selectable rows while showing no check.
            holder.ivChoose.setVisibility(leader ? View.INVISIBLE : View.VISIBLE);
            holder.ivChoose.setImageResource(item.isChoose() ? R.mipmap.select_true : R.mipmap.select_false);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
        // Loads on every bind, so a recycled row gets this user's avatar in place of the one bound
        // before.
        Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The reported position may be RecyclerView.NO_POSITION (-1) if the row is
                    // being removed.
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
     * Does not redraw; rows change mode only when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 换成新的列表（保存的是列表本身，不复制）
     */
    public void updateList(List<SortInviteUserModel> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * 首字母为 section 的第一行，没有时返回 -1
     */
    public int getPositionForSection(int section) {
        // Matches on the first character upper-cased, so section 'D' (68) finds "d" too; only a
        // list sorted by letter makes that row the group start.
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
        ImageView ivChoose;
        ImageView ivAvatar;
        TextView txtName;
        TextView txtLeader;

        ViewHolder(View itemView) {
            super(itemView);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            txtName = itemView.findViewById(R.id.txt_name);
            txtLeader = itemView.findViewById(R.id.txt_leader);
        }
    }
}
