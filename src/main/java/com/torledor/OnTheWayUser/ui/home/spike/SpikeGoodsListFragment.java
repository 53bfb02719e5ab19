/*
 * Shows one flash-sale time slot: a per-second countdown to the slot's start or end, and the list
 * of goods loaded for that slot. The slot arrives as a serialized argument from newInstance, and
 * init reads it, draws the first countdown value, and builds the list adapter. lazyLoad then
 * fetches the goods through secondKillGoodsList, and its result switches the status view between
 * content, empty and error. initListener wires retry taps and item clicks. A Handler reruns the
 * countdown every second until the slot has ended, and onDestroy removes any pending tick.
 */
package com.torledor.OnTheWayUser.ui.home.spike;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.SpikeGoodsDto;
import com.torledor.OnTheWayUser.dto.TimeSlotsDto;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 秒杀商品列表
 */
public class SpikeGoodsListFragment extends BaseAxLazyFragment {
    @Bind(R.id.txt_tip)
    TextView txtTip;
    @Bind(R.id.txt_hour)
    TextView txtHour;
    @Bind(R.id.txt_min)
    TextView txtMin;
    @Bind(R.id.txt_s)
    TextView txtS;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Created in init with an empty list; rows are replaced wholesale by secondKillGoodsList on
     * success.
     */
    private BaseQuickAdapter goodsAdapter;
    /**
     * Set only in init from the arguments; the runnable, adapter, listeners and lazyLoad all read
     * it without a null check, so init must have run before any of them.
     */
    private TimeSlotsDto timeSlotsDto;
    /**
     * The no-arg Handler posts to the looper of the thread that creates the fragment, so the
     * countdown updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * One countdown tick, the same branching as in init: when compareTime on the end time is true,
     * the row is shown and the timer counts to the start or end and reschedules itself; otherwise
     * it shows "activity has ended", hides the row and posts nothing, which ends the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ToolUtils.compareTime(timeSlotsDto.getEndTime())) {
                llTime.setVisibility(View.VISIBLE);
                if (ToolUtils.compareTime(timeSlotsDto.getStartTime())) {
                    txtTip.setText("距离开始还有");
                    ToolUtils.getTimeDifferenceViewTwo(timeSlotsDto.getStartTime(), txtHour, txtMin, txtS);
                    handler.postDelayed(runnable, 1000);
                } else {
                    txtTip.setText("距离结束还有");
                    ToolUtils.getTimeDifferenceViewTwo(timeSlotsDto.getEndTime(), txtHour, txtMin, txtS);
                    handler.postDelayed(runnable, 1000);
                }
            } else {
                txtTip.setText("活动已结束");
                llTime.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Stores the slot under the key "timeSlotsDto", which init reads back, so the two keys must
     * stay the same.
     */
    public static SpikeGoodsListFragment newInstance(TimeSlotsDto timeSlotsDto) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("timeSlotsDto", timeSlotsDto);
        SpikeGoodsListFragment fragment = new SpikeGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading stays visible until secondKillGoodsList reports content, empty or error.
        msvStatusView.showLoading();
        timeSlotsDto = (TimeSlotsDto) getArguments().getSerializable("timeSlotsDto");

        // Runs the tick once right away so the first value appears without a one-second blank, and
        // posts the first delayed tick that starts the loop.
        if (ToolUtils.compareTime(timeSlotsDto.getEndTime())) {
            llTime.setVisibility(View.VISIBLE);
            if (ToolUtils.compareTime(timeSlotsDto.getStartTime())) {
                txtTip.setText("距离开始还有");
                ToolUtils.getTimeDifferenceViewTwo(timeSlotsDto.getStartTime(), txtHour, txtMin, txtS);
                handler.postDelayed(runnable, 1000);
            } else {
                txtTip.setText("距离结束还有");
                ToolUtils.getTimeDifferenceViewTwo(timeSlotsDto.getEndTime(), txtHour, txtMin, txtS);
                handler.postDelayed(runnable, 1000);
            }
        } else {
            txtTip.setText("活动已结束");
            llTime.setVisibility(View.GONE);
        }

        goodsAdapter = new BaseQuickAdapter<SpikeGoodsDto, BaseViewHolder>(R.layout.item_spike_goods_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SpikeGoodsDto item) {
                Glide.with(SpikeGoodsListFragment.this.context).load(item.getGoodsImg()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.img_goods));
                helper.setText(R.id.txt_goodsName, item.getGoodsName());

                // For status "2" (selling now), the bar's max is the activity stock and its
                // progress is the remaining stock. For example, "100" and "30" give a bar at 30 of
                // 100 and the text "only 30 left". Integer.parseInt throws NumberFormatException
                // on text that is not an integer.
                if (timeSlotsDto.getStatus().equals("2")) {//正在开始
                    helper.setVisible(R.id.ll_progress, true);
                    helper.setGone(R.id.txt_activityRepertory, true);
                    helper.setText(R.id.txt_realRepertory, "仅剩" + item.getRealRepertory() + "份");
                    ((ProgressBar)helper.getView(R.id.pb_num)).setMax(Integer.parseInt(item.getActivityRepertory()));
                    ((ProgressBar)helper.getView(R.id.pb_num)).setProgress(Integer.parseInt(item.getRealRepertory()));
                } else {//即将开始
                    // Other statuses hide the bar and show the remaining count as a limited
                    // quantity instead.
                    helper.setGone(R.id.ll_progress, true);
                    helper.setVisible(R.id.txt_activityRepertory, true);
                    helper.setText(R.id.txt_activityRepertory, "限量" + item.getRealRepertory() + "份");
                }
                // The strike-through flag is set on every bind, so recycled rows always keep the
                // line price crossed out.
                helper.setText(R.id.txt_acticityPrice, "¥" + ToolUtils.formatDecimal(item.getActicityPrice()));
                helper.setText(R.id.txt_linePrice, "¥" + ToolUtils.formatDecimal(item.getLinePrice()));
                ((TextView) helper.getView(R.id.txt_linePrice)).getPaint().setStrikeThruText(true);
            }
        };
        rcyGoods.setLayoutManager(new LinearLayoutManager(context));
        rcyGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void initListener() {
        // The empty and error retry taps do the same thing: show loading and fetch the same slot's
        // goods again.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                secondKillGoodsList(timeSlotsDto.getId());
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                secondKillGoodsList(timeSlotsDto.getId());
            }
        });
        // Only slots with status "2" open the goods detail, passing the goods id and an isSeckill
        // flag of "1"; taps on other slots do nothing.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SpikeGoodsDto spikeGoodsDto = (SpikeGoodsDto) adapter.getItem(position);
                if (timeSlotsDto.getStatus().equals("2")) {//正在开始,可以点击进入
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", spikeGoodsDto.getGoodsId());
                    bundle.putString("isSeckill", "1");
                    startActivity(bundle, GoodsDetailActivity.class);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_spike_goods_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the self-posting runnable stops updating this fragment's views
        // after it is destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void lazyLoad() {
        // The flag is set before the request starts, so it stays true whether or not the fetch
        // succeeds.
        mHasLoadedOnce = true;
        secondKillGoodsList(timeSlotsDto.getId());
        Timber.e(getClass().getSimpleName()+":lazyLoad");
    }

    /**
     * @Description：秒杀商品列表
     */
    private void secondKillGoodsList(String id){
        // Schedulers come from the host context's applySchedulers. A null or empty response shows
        // the empty view with its retry tap; a non-empty one shows content and replaces the
        // adapter's data; a failure shows the error view and passes the code and message to the
        // context.
        Http.http.createApi(HomeApi.class).secondKillGoodsList(id)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<SpikeGoodsDto>>() {
                    @Override
                    public void success(List<SpikeGoodsDto> response) {
                        if (response != null && response.size() != 0) {
                            msvStatusView.showContent();
                            goodsAdapter.setNewInstance(response);
                        }else{
                            msvStatusView.showEmpty();
                        }
                    }
                    @Override
                    public void fail(int code, String message) {
                        msvStatusView.showError();
                        context.showMessage(code,message);
                    }
                });
    }
}
