package com.torledor.OnTheWayUser.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.PopupviewItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Part-shadow popup showing options as a vertical list with a check mark on the chosen row, and
 * one row selected after each tap. The list passed in becomes the adapter data, so selection flags
 * set on a tap stay on the caller's items. A tap clears every other row, redraws, reports the row
 * through the listener and closes the popup if its autoDismiss setting allows.
 */
public class SortListVerticalPopupView extends PartShadowPopupView {

    RecyclerView rcyItem;

    private List<PopupviewItemDto> ivList = new ArrayList<>();
    private OnSelectListener selectListener;

    /**
     * Stored without copying; selectListener may be null and is then skipped.
     */
    public SortListVerticalPopupView(@NonNull Context context, List<PopupviewItemDto> ivList, OnSelectListener selectListener) {
        super(context);
        this.ivList=ivList;
        this.selectListener=selectListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        rcyItem = (RecyclerView)findViewById(R.id.rcy_item);
        BaseQuickAdapter ivAdapter=new BaseQuickAdapter<PopupviewItemDto, BaseViewHolder>(R.layout.item_popupview_sort_list_vertical, ivList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PopupviewItemDto item) {
                helper.setText(R.id.txt_name,item.getName());
                // Selected rows get darker bold text and show the check icon; unselected rows use
                // lighter regular text and hide the icon.
                helper.setTextColor(R.id.txt_name,Color.parseColor(item.isSelect()?"#333333":"#666666"));
                ((TextView)helper.getView(R.id.txt_name)).setTypeface(item.isSelect()? Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
                helper.setGone(R.id.img_select,!item.isSelect());
            }
        };
        // A plain vertical list, with no spacing decoration, unlike the horizontal chip popup that
        // shares the same popup layout.
        rcyItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyItem.setAdapter(ivAdapter);
        ivAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single-selection pass: only the tapped index ends up true, for example a tap on
                // row 2 of four gives false, false, true, false.
                for(int i=0;i<ivList.size();i++){
                    if(i==position){
                        ivList.get(i).setSelect(true);
                    }else{
                        ivList.get(i).setSelect(false);
                    }
                }
                // Every row is redrawn, since both the old and the new selection change look.
                ivAdapter.notifyDataSetChanged();
                if(selectListener!=null){
                    // The item is read from the adapter's data, which is the same list just
                    // updated.
                    selectListener.onSelect(position,(PopupviewItemDto)adapter.getData().get(position));
                }
                // Closes only when the popup's autoDismiss setting is on; otherwise the list stays
                // open showing the new selection.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_sort_list;
    }

    public interface OnSelectListener{
        void onSelect(int position,PopupviewItemDto itemDto);
    }
}
