/*
 * Bottom-anchored screen that loads after-sale reasons for a status code, lets the user mark
 * exactly one, and hands the chosen reason back to the screen that opened it. onGetBundle sets
 * status, init sizes the window and builds an empty adapter, and initListener starts the request
 * and wires retry and selection handlers. initListener uses the adapter built in init, so it must
 * run after init. A successful load makes afterCauseResult and the adapter's data the same list,
 * so the choose flags set on click are what the rows draw. OK then scans that list and returns the
 * marked bean under the key "causeResultBean".
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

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
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.ApplyAfterDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectReasonActivity extends BaseActivity {
    @Bind(R.id.txt_top)
    TextView txtTop;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.rcy_reason)
    RecyclerView rcyReason;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Raw-typed adapter, created in init and used by the click and load handlers.
     */
    private BaseQuickAdapter adapter;

    /**
     * Starts empty, so OK before loading finds nothing chosen; a successful load replaces it by
     * reference.
     */
    private List<ApplyAfterDto.AfterCauseResultBean> afterCauseResult = new ArrayList<>();
    /**
     * Reason filter sent to the server; "2" unless the starting bundle supplies another value.
     */
    private String status = "2";

    @Override
    protected int getViewId() {
        return R.layout.activity_select_reason;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Window dialogWindow = getWindow();
        // The height is 70% of the screen, truncated to int: a 1920 px screen gives 1344 px.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Double.valueOf(ToolUtils.getScreenHeight(context) * 0.7).intValue());
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Loading stays visible until the request reports content, empty or error.
        msvStatusView.showLoading();
        List<ApplyAfterDto.AfterCauseResultBean> list = new ArrayList<ApplyAfterDto.AfterCauseResultBean>();
        // Starts with an empty list; real rows arrive through setNewInstance when loading
        // succeeds.
        adapter = new BaseQuickAdapter<ApplyAfterDto.AfterCauseResultBean, BaseViewHolder>(R.layout.item_reason_str,list) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyAfterDto.AfterCauseResultBean item) {
                helper.setText(R.id.item_type_name,item.getCause());
                // The icon follows the bean's choose flag, so changing flags and notifying the
                // adapter redraws the marks.
                if(item.isChoose()){
                    helper.setImageResource(R.id.item_type_chick,R.mipmap.xuanzhong_10);
                }else{
                    helper.setImageResource(R.id.item_type_chick,R.mipmap.weixuan);
                }
            }
        };
        rcyReason.setLayoutManager(new LinearLayoutManager(this));
        rcyReason.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Fires the first load; the error and empty handlers below repeat it with the same status.
        afterSaleReason(status);

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                afterSaleReason(status);
            }
        });
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                afterSaleReason(status);
            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Sets the tapped item and clears every other one, so at most one item is marked.
                // position indexes afterCauseResult, which is the adapter's own list after a load.
                for (int i = 0 ; i< afterCauseResult.size() ;i++){
                    if(i == position){
                        afterCauseResult.get(i).setChoose(true);
                    }else{
                        afterCauseResult.get(i).setChoose(false);
                    }
                }
                // The parameter shadows the field but is the same adapter; every row is redrawn to
                // update its icon.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Falls back to "2" when the caller did not put "status".
        status = bundle.getString("status","2");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click handlers through the matching ViewBinder; until then
        // the fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_ok:
                // Keeps the last marked item; the single-selection rule means there is at most
                // one.
                ApplyAfterDto.AfterCauseResultBean causeResultBean = null;
                for (int i = 0; i < afterCauseResult.size(); i++) {
                    if (afterCauseResult.get(i).isChoose()) {
                        causeResultBean = afterCauseResult.get(i);
                    }
                }
                // An empty or not-yet-loaded list also ends here, so the screen stays open with a
                // prompt.
                if (causeResultBean == null) {
                    showMessage("请选择退款原因");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("causeResultBean", causeResultBean);
                // The caller reads the chosen bean from this intent under "causeResultBean".
                finishResult(intent);
                break;
        }
    }

    /**
     * The parameter shadows the status field; the handlers always pass the field.
     */
    private void afterSaleReason(String status) {
        Http.http.createApi(MineApi.class)
                .afterSaleReason(status)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ApplyAfterDto.AfterCauseResultBean>>() {
                    @Override
                    public void success(List<ApplyAfterDto.AfterCauseResultBean> result) {
                        // A null or empty result shows the empty view, and clicking it reloads.
                        if(result == null || result.size() == 0){
                          msvStatusView.showEmpty();
                        }else{
                            msvStatusView.showContent();
                            // Keeps the field and the adapter on the same list object so selection
                            // flags reach the rows.
                            afterCauseResult = result;
                            adapter.setNewInstance(result);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Shows the error view, whose click retries, and the server's message.
                        msvStatusView.showError();
                        showMessage(code,msg);
                    }
                });
    }
}
