/*
 * Centered popup in which the user picks one order-cancel reason from a list and confirms it. The
 * selection is kept only as the index selectPosition: item taps set it, and convert compares it
 * with each row's position to colour the name and show or hide the txt_select marker. Submit shows
 * a toast until a valid index is chosen, then dismisses and passes that OrderCancelCauseDto to
 * onSubmit. Cancel only dismisses.
 */
package com.torledor.OnTheWayUser.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.OrderCancelCauseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单时选择取消原因的弹窗（居中），选一个原因后点“确定”回调 onSubmit
 */
public class CancelCausePopup extends CenterPopupView {

    /**
     * A null argument leaves this empty list, in which case submit can only show the toast.
     */
    private List<OrderCancelCauseDto> causeList = new ArrayList<>();
    private OnViewClickListener listener;
    /**
     * 选中的原因下标，-1 未选
     */
    private int selectPosition = -1;

    public CancelCausePopup(@NonNull Context context, List<OrderCancelCauseDto> causeList, OnViewClickListener listener) {
        super(context);
        if (causeList != null) {
            this.causeList = causeList;
        }
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_cancel_cause;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        RecyclerView rcyCause = (RecyclerView) findViewById(R.id.rcy_cause);
        // The adapter is given causeList itself, so rows and the index in selectPosition refer to
        // the same list that submit reads.
        BaseQuickAdapter<OrderCancelCauseDto, BaseViewHolder> causeAdapter = new BaseQuickAdapter<OrderCancelCauseDto, BaseViewHolder>(R.layout.item_cancel_cause, causeList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, OrderCancelCauseDto item) {
                // The highlight is recomputed from selectPosition every time a row is bound, so
                // nothing is stored on the items.
                boolean select = helper.getAdapterPosition() == selectPosition;
                helper.setText(R.id.txt_name, item.getName());
                helper.setTextColor(R.id.txt_name, Color.parseColor(select ? "#FFBA04" : "#333333"));
                helper.setGone(R.id.txt_select, !select);
            }
        };
        rcyCause.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyCause.setAdapter(causeAdapter);
        causeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectPosition = position;
                // A full refresh redraws both the previously selected row and the newly selected
                // one.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.txt_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txt_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects -1, which is the value before any tap, and any index outside the list,
                // e.g. any index when the list is empty.
                if (selectPosition < 0 || selectPosition >= causeList.size()) {
                    Toast.makeText(getContext(), "请选择取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismisses before handing the chosen reason to the listener.
                dismiss();
                if (listener != null) {
                    listener.onSubmit(causeList.get(selectPosition));
                }
            }
        });
    }

    public interface OnViewClickListener {
        void onSubmit(OrderCancelCauseDto orderCancelCauseDto);
    }
}
