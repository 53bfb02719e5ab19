/*
 * Drop-down popup with a partial shadow, listing the counties of one city under the city name,
 * plus a change-city action. initPopupContent builds the list and then calls showData, which fills
 * it from citiesBean; updateData can swap in another city and redraws only once the adapter
 * exists. Choosing a county sets the choose flag on that entry alone in the adapter's list,
 * refreshes the rows, notifies the OnSelectListener and dismisses if the popup's autoDismiss
 * setting is on. Change-city dismisses first and then calls onChangeCity.
 */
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
import com.torledor.OnTheWayUser.dto.AddressJsonDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择区县：当前城市名 + “切换城市”，下面是该市的区县列表，一次选中一个。
 */
public class AddressVerticalPopupView extends PartShadowPopupView {

    private TextView txtCity;
    /**
     * Null until initPopupContent runs; showData uses this to tell whether the views exist yet.
     */
    private BaseQuickAdapter<AddressJsonDto.CitiesBean.CountiesBean, BaseViewHolder> areaAdapter;

    private AddressJsonDto.CitiesBean citiesBean;
    private OnSelectListener selectListener;

    /**
     * 区县的选中状态直接改在传入的 citiesBean 上
     */
    public AddressVerticalPopupView(@NonNull Context context, AddressJsonDto.CitiesBean citiesBean, OnSelectListener selectListener) {
        super(context);
        this.citiesBean = citiesBean;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_address;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        txtCity = (TextView) findViewById(R.id.txt_city);
        RecyclerView rcyArea = (RecyclerView) findViewById(R.id.rcy_area);
        // Starts empty; showData supplies the city's counties afterwards.
        areaAdapter = new BaseQuickAdapter<AddressJsonDto.CitiesBean.CountiesBean, BaseViewHolder>(R.layout.item_popupview_address, new ArrayList<AddressJsonDto.CitiesBean.CountiesBean>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AddressJsonDto.CitiesBean.CountiesBean item) {
                helper.setText(R.id.txt_name, item.getAreaName());
                // The chosen county is bold orange and the others are regular grey, driven only by
                // each item's choose flag.
                helper.setTextColor(R.id.txt_name, Color.parseColor(item.isChoose() ? "#FFBA04" : "#666666"));
                ((TextView) helper.getView(R.id.txt_name)).setTypeface(item.isChoose() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        };
        rcyArea.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This is the list that showData handed to the adapter from citiesBean, so the
                // flags written below stay on the caller's data.
                List<AddressJsonDto.CitiesBean.CountiesBean> counties = areaAdapter.getData();
                // Exactly one entry ends up chosen: tapping position 2 of four sets false, false,
                // true, false.
                for (int i = 0; i < counties.size(); i++) {
                    counties.get(i).setChoose(i == position);
                }
                areaAdapter.notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.onSelect(position, counties.get(position));
                }
                // autoDismiss comes from the popup's XPopup configuration; when it is off, the
                // popup stays open after a selection.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        findViewById(R.id.txt_change_city).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling onChangeCity.
                dismiss();
                if (selectListener != null) {
                    selectListener.onChangeCity();
                }
            }
        });
        // First fill, done now that the views exist; this also applies any updateData call made
        // before the popup was shown.
        showData();
    }

    /**
     * 切换城市后换成新城市的区县
     */
    public void updateData(AddressJsonDto.CitiesBean citiesBean) {
        this.citiesBean = citiesBean;
        showData();
    }

    private void showData() {
        // 弹窗第一次显示前还没有列表，显示时再填
        if (areaAdapter == null) {
            return;
        }
        // A null city or a null city name shows an empty title.
        txtCity.setText(citiesBean == null || citiesBean.getAreaName() == null ? "" : citiesBean.getAreaName());
        List<AddressJsonDto.CitiesBean.CountiesBean> counties = citiesBean == null ? null : citiesBean.getCounties();
        // Null counties become an empty list, so the adapter never holds null.
        areaAdapter.setNewInstance(counties == null ? new ArrayList<AddressJsonDto.CitiesBean.CountiesBean>() : counties);
    }

    public interface OnSelectListener {
        void onSelect(int position, AddressJsonDto.CitiesBean.CountiesBean countiesBean);

        void onChangeCity();
    }
}
