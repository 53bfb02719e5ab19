/*
 * Shows a vertical list of car rows. init fills carList with three empty strings and hands them to
 * an adapter whose convert sets nothing. Each row therefore shows the item layout exactly as
 * inflated, and nothing responds to clicks.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends BaseActivity {

    @Bind(R.id.rcy_car)
    RecyclerView rcyCar;

    private BaseQuickAdapter carAdapter;
    private List<String> carList;

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_select_car;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        carList = new ArrayList<>();
        // The loop bound sets the row count: three entries give three rows.
        for (int i = 0; i < 3; i++) {
            carList.add("");
        }
        carAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_perfect_info_select_car, carList) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {

            }
        };
        // Vertical list, built with the context field from BaseActivity.
        rcyCar.setLayoutManager(new LinearLayoutManager(context));
        rcyCar.setAdapter(carAdapter);
    }

    @Override
    protected void initListener() {

    }
}
