/*
 * Shows the shipping trace of one order in a RecyclerView, behind a MultiStatusView that switches
 * between loading, content, empty and error. Both values it relies on come from the bundle:
 * orderId says which order, and isAfterOrder chooses between two MineApi endpoints. initListener
 * starts the first request, and the error and empty views repeat the same request when tapped.
 * Both request methods handle the reply the same way; only the endpoint differs.
 */
package com.torledor.OnTheWayUser.ui.mine.goodsOrder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.LogisticsAdapter;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.ShippingDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流界面
 */
public class LogisticsActivity extends BaseActivity {

    @Bind(R.id.rcy_logistics)
    RecyclerView rcyLogistics;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    private LogisticsAdapter logisticsAdapter;

    /**
     * This list goes to the adapter at construction and starts empty. Results arrive through the
     * adapter's updateList.
     */
    private List<ShippingDto.DataDto> list;

    /**
     * Stays "" when the bundle has no "orderId" key. That empty id is then still sent to the
     * server.
     */
    private String orderId="";

    /**
     * false when the bundle lacks the flag, which sends the request to viewLogistics.
     */
    private boolean isAfterOrder =false;
    @Override
    protected int getViewId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The loading state is shown before any request is made. Each branch of the reply later
        // replaces it.
        msvStatusView.showLoading();

        list=new ArrayList<>();

        logisticsAdapter=new LogisticsAdapter(context,list);
        rcyLogistics.setLayoutManager(new LinearLayoutManager(context));
        rcyLogistics.setAdapter(logisticsAdapter);
    }

    @Override
    protected void initListener() {

        // This first request uses whatever onGetBundle stored; without a bundle that is "" and the
        // normal endpoint.
        if (isAfterOrder){
            afterViewLogistics(orderId);
        }else {
            viewLogistics(orderId);
        }

        // A retry first shows loading again, then repeats the same endpoint choice, so the screen
        // never mixes the two.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                msvStatusView.showLoading();

                if (isAfterOrder){
                    afterViewLogistics(orderId);
                }else {
                    viewLogistics(orderId);
                }

            }
        });

        // Tapping the empty state retries exactly like tapping the error state.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();

                if (isAfterOrder){
                    afterViewLogistics(orderId);
                }else {
                    viewLogistics(orderId);
                }

            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId=bundle.getString("orderId","");
        isAfterOrder =bundle.getBoolean("isAfterOrder",false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Queries the normal order endpoint. A null response, a null data list and an empty list all
     * end in the empty state. Only a list with at least one entry shows content and is handed to
     * the adapter.
     */
    private void viewLogistics(String orderId) {

        Http.http.createApi(MineApi.class).viewLogistics(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ShippingDto>() {
                    @Override
                    public void success(ShippingDto response) {

                        if (response==null){
                            msvStatusView.showEmpty();
                        }else {
                            if (response.getData()!=null&&response.getData().size()>0){
                                msvStatusView.showContent();
                                logisticsAdapter.updateList(response.getData());
                            }else {
                                msvStatusView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {

                        // The error state is shown before the message, so the retry tap becomes
                        // available whatever showMessage displays.
                        msvStatusView.showError();

                        showMessage(code,msg);
                    }
                });
    }

    /**
     * Same handling as viewLogistics, but against MineApi.afterViewLogistics.
     */
    private void afterViewLogistics(String orderId) {
        Http.http.createApi(MineApi.class).afterViewLogistics(orderId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<ShippingDto>() {
                    @Override
                    public void success(ShippingDto response) {
                        if (response==null){
                            msvStatusView.showEmpty();
                        }else {
                            if (response.getData()!=null&&response.getData().size()>0){
                                msvStatusView.showContent();
                                logisticsAdapter.updateList(response.getData());
                            }else {
                                msvStatusView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        msvStatusView.showError();

                        showMessage(code,msg);
                    }
                });
    }
}
