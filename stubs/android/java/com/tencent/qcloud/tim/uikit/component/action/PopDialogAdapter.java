package com.tencent.qcloud.tim.uikit.component.action;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent TUIKit's PopDialogAdapter: the rows (action names) of a pop menu list.
 */
public class PopDialogAdapter extends BaseAdapter {
    private List<PopMenuAction> dataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<PopMenuAction>() : dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(Color.BLACK);
        row.setText(getItem(position).getActionName());
        return row;
    }
}
