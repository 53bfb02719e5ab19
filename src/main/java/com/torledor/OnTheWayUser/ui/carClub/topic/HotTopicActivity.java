/*
 * Shows the full list of hot topics as a ranked list. init puts the status view into its loading
 * state and sets up an adapter that numbers each row and styles the top three ranks apart from the
 * rest. initListener fires the one request, attaches retry handlers to the empty and error states,
 * and opens a topic's home page on tap. The request callback picks the empty, content or error
 * state and hands the rows to the adapter.
 */
package com.torledor.OnTheWayUser.ui.carClub.topic;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.MoreHotTopicDto;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 更多热门话题  页面
 */
public class HotTopicActivity extends BaseActivity {

    @Bind(R.id.rcy_hot_topic)
    RecyclerView rcyHotTopic;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Raw adapter type. Its rows are MoreHotTopicDto, which the cast in the item click handler
     * relies on.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_hot_topic;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        msvStatusView.showLoading();
        // Starts with an empty list. Rows arrive later through setNewInstance in loadMoreHotTopic.
        mAdapter = new BaseQuickAdapter<MoreHotTopicDto, BaseViewHolder>(R.layout.item_hot_topic, new ArrayList()) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, MoreHotTopicDto item) {
                // Rank is 1-based: adapter position 0 shows 1, and position 3 shows 4.
                int index = baseViewHolder.getAdapterPosition() + 1;
                TextView textView = baseViewHolder.getView(R.id.tv_number);
                // The first time a row view is seen, its layout-defined color, pixel size and
                // typeface are stored on the view itself, so they can be put back after the view
                // has been restyled.
                if (textView.getTag(R.id.tv_number) == null) {
                    textView.setTag(R.id.tv_number, new Object[]{textView.getTextColors(), textView.getTextSize(), textView.getTypeface()});
                }
                // Rows are recycled, so both branches set all three properties. Without that, a
                // view styled for rank 5 could later show rank 2 and keep the override.
                if (index > 3) {
                    baseViewHolder.setTextColorRes(R.id.tv_number, R.color.color_ffba04);
                    // This overload takes sp. The restore below uses pixels because getTextSize
                    // reports pixels.
                    textView.setTextSize(17);
                    textView.setTypeface(Typeface.DEFAULT);
                } else {
                    Object[] style = (Object[]) textView.getTag(R.id.tv_number);
                    textView.setTextColor((ColorStateList) style[0]);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) style[1]);
                    textView.setTypeface((Typeface) style[2]);
                }
                baseViewHolder.setText(R.id.tv_number, index + "");
                baseViewHolder.setText(R.id.tv_name, item.getName());
                baseViewHolder.setText(R.id.tv_readNum, item.getReadNum() + "阅读");
                baseViewHolder.setText(R.id.tv_joinNum, item.getJoinNum() + "人参与");
            }
        };
        rcyHotTopic.setLayoutManager(new LinearLayoutManager(context));
        rcyHotTopic.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Initial fetch. The status view is already loading from init.
        loadMoreHotTopic();
        // Both retry paths show loading again before re-requesting, so the stale empty or error
        // screen is replaced by progress.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                loadMoreHotTopic();
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                loadMoreHotTopic();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Bundle bundle;
                MoreHotTopicDto item = (MoreHotTopicDto) baseQuickAdapter.getItem(i);
                bundle = new Bundle();
                // Only the row id is passed on, under the key topicCategoryId.
                bundle.putString("topicCategoryId", item.getId());
                startActivity(bundle, TopicHomeActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * 更多话题列表
     */
    private void loadMoreHotTopic() {
        Http.http.createApi(CarClubChosenApi.class)
                .moreHotTopic()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<MoreHotTopicDto>>() {
                    @Override
                    public void success(List<MoreHotTopicDto> response) {
                        // A null or empty result counts as empty rather than as an error.
                        if (response == null || response.size() == 0) {
                            msvStatusView.showEmpty();
                            return;
                        }
                        msvStatusView.showContent();
                        // Replaces the adapter's list outright, so a retry never appends
                        // duplicates.
                        mAdapter.setNewInstance(response);
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        // Switches to the error state, whose click handler retries, and reports
                        // the code and message.
                        msvStatusView.showError();
                        showMessage(errorCode, message);
                    }
                });
    }


}
