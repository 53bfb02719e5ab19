/*
 * Shows a vertical list of nine rows built from the item_distribution_friend_iv layout. init fills
 * ivList with nine empty strings and hands it to an adapter whose convert does nothing, so every
 * row appears exactly as the layout defines it. onCreate binds rcyItem through ButterKnife, and
 * the bundle and listener hooks are empty.
 */
package com.torledor.OnTheWayUser.ui.mine.myDistribution;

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

public class MyFriendActivity extends BaseActivity {

    @Bind(R.id.rcy_item)
    RecyclerView rcyItem;
    private List<String> ivList;
    private BaseQuickAdapter ivAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle resource) {
        ivList = new ArrayList<>();
        // Only the number of entries matters here. Their values are never read, because convert
        // sets nothing.
        for (int i = 0; i < 9; i++) {
            ivList.add("");
        }
        ivAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_distribution_friend_iv, ivList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcyItem.setLayoutManager(linearLayoutManager);
        // Turns off nested scrolling, so the list does not take part in nested scrolling with its
        // parent.
        rcyItem.setNestedScrollingEnabled(false);
        rcyItem.setAdapter(ivAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }
}
