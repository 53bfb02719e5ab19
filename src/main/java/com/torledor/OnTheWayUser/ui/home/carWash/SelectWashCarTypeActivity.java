/*
 * Shows the wash car types passed in by the caller in a window pinned to the bottom of the screen.
 * Tapping a row marks it as the only chosen type. Confirm returns the chosen type as
 * "washCarTypeDto" through finishResult, and close finishes with no result. The choose flag on
 * each item in washCarTypeDtoList is the shared state: the adapter draws it, the item click
 * handler writes it, and the confirm handler reads it.
 */
package com.torledor.OnTheWayUser.ui.home.carWash;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.WashCarTypeDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectWashCarTypeActivity extends BaseActivity {

    @Bind(R.id.txt_top)
    TextView txtTop;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rcy_washCarType)
    RecyclerView rcyWashCarType;

    private BaseQuickAdapter adapter;

    /**
     * The adapter, the item click handler and the confirm handler all read this field. The adapter
     * keeps the list object the field holds when init runs.
     */
    private List<WashCarTypeDto> washCarTypeDtoList = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
        // Replaces the default list with the serializable list stored under "washCarTypeDtoList".
        washCarTypeDtoList = (List<WashCarTypeDto>) savedInstanceState.getSerializable("washCarTypeDtoList");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_select_wash_car_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 底部弹出，高度为屏幕的 40%
        Window window = getWindow();
        // The height is 40% of the screen, so a 2000 px tall screen gives an 800 px window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, new Double(ToolUtils.getScreenHeight(context) * 0.4).intValue());
        window.setGravity(Gravity.BOTTOM);

        adapter = new BaseQuickAdapter<WashCarTypeDto, BaseViewHolder>(R.layout.item_reason_str, washCarTypeDtoList) {
            @Override
            protected void convert(BaseViewHolder holder, WashCarTypeDto item) {
                holder.setText(R.id.item_type_name, item.getName());
                // The row icon reflects the item's choose flag, so redrawing after a tap moves the
                // checkmark.
                if (item.isChoose()) {
                    holder.setImageResource(R.id.item_type_chick, R.mipmap.xuanzhong_10);
                } else {
                    holder.setImageResource(R.id.item_type_chick, R.mipmap.weixuan);
                }
            }
        };
        rcyWashCarType.setLayoutManager(new LinearLayoutManager(this));
        rcyWashCarType.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks the tapped position and clears every other item, so after any tap exactly
                // one type is chosen.
                for (int i = 0; i < washCarTypeDtoList.size(); i++) {
                    if (i == position) {
                        washCarTypeDtoList.get(i).setChoose(true);
                    } else {
                        washCarTypeDtoList.get(i).setChoose(false);
                    }
                }
                // The whole list is redrawn because both the old and the new chosen rows change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btn_ok, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                WashCarTypeDto washCarTypeDto = null;
                // If several items arrive already flagged and no row is tapped, the loop keeps the
                // last flagged one.
                for (int i = 0; i < washCarTypeDtoList.size(); i++) {
                    if (washCarTypeDtoList.get(i).isChoose()) {
                        washCarTypeDto = washCarTypeDtoList.get(i);
                    }
                }
                // With nothing chosen, the window stays open and shows a prompt.
                if (null == washCarTypeDto) {
                    showMessage("请选择车辆类型");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("washCarTypeDto", washCarTypeDto);
                // The chosen item goes back in the intent through BaseActivity's finishResult.
                finishResult(intent);
                break;
            case R.id.img_close:
                // Closes without building a result intent.
                finish();
                break;
        }
    }
}
