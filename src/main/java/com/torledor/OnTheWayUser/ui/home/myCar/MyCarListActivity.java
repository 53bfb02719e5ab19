/*
 * Lists the user's cars fetched through HomeApi and lets each row be made the default or deleted.
 * When opened with intentType "1", it returns the tapped car to the caller. userCarTypeList
 * reloads the list on every onResume and after each successful default or delete call, and it
 * moves msvStatusView between the loading, content, empty and error states. init creates
 * carAdapter, which initListener then wires, so init has to run first. The add button opens
 * AddCarFirstActivity, and coming back from it triggers onResume and so a fresh load.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.UserCarDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCarListActivity extends BaseActivity {
    @Bind(R.id.rcy_car)
    RecyclerView rcyCar;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.btn_add)
    Button btnAdd;

    private BaseQuickAdapter carAdapter;
    /**
     * The mode is "0" unless the bundle says otherwise; only "1" makes a row tap return the car.
     */
    private String intentType = "0";
    /**
     * This is the backing list handed to the adapter; setList later replaces the adapter's data.
     */
    private List<UserCarDto> carList;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_car_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The first fetch happens in onResume, so the loading state is shown here and replaced
        // once that request answers.
        msvStatusView.showLoading();

        carList = new ArrayList<>();
        carAdapter = new BaseQuickAdapter<UserCarDto, BaseViewHolder>(R.layout.item_my_car, carList) {
            @Override
            protected void convert(BaseViewHolder helper, UserCarDto item) {
                Glide.with(context)
                        .load(item.getLogo())
                        .apply(GlideUtils.myRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_car));
                // The title joins brand and model with a hyphen, so brand B and model M give B-M;
                // the subtitle joins year with its suffix, displacement and car type, separated by
                // spaces.
                helper.setText(R.id.tv_car, item.getBrandName() + "-" + item.getModel());
                helper.setText(R.id.tv_type, item.getProduceYear() + "款" + " " + item.getEngineDisplacement() + " " + item.getCarType());

                // Status "1" marks the default car: its button is greyed, reads as already
                // default, and the badge shows. Any other status shows an active button and hides
                // the badge. Both branches set every property because rows are recycled and would
                // otherwise keep another car's look.
                if (item.getStatus().equals("1")) {
                    helper.setText(R.id.tv_set_default, "已设为默认");
                    helper.setBackgroundResource(R.id.tv_set_default, R.drawable.bg_d9d9d9_13);
                    helper.setTextColor(R.id.tv_set_default, Color.parseColor("#999999"));
                    helper.setVisible(R.id.txt_defult, true);
                } else {
                    helper.setText(R.id.tv_set_default, "设为默认");
                    helper.setBackgroundResource(R.id.tv_set_default, R.drawable.bg_round_white_13);
                    helper.setTextColor(R.id.tv_set_default, Color.parseColor("#FFC216"));
                    helper.setVisible(R.id.txt_defult, false);
                }

                //设置默认
                helper.getView(R.id.tv_set_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the button on the car that is already the default does nothing,
                        // so no request is sent.
                        if (!item.getStatus().equals("1")) {
                            setDefaultUserCar(item.getId());
                        }
                    }
                });

                //删除
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for the confirm dialog, which is dismissed on either
                        // choice; only a confirmation sends the delete request.
                        new CommomDialog(context, R.style.dialog, "确定删除车辆吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    deleteUserCar(item.getId());
                                }
                            }
                        }).setPositiveButton("确定").show();
                    }
                });

            }
        };
        rcyCar.setLayoutManager(new LinearLayoutManager(context));
        rcyCar.setAdapter(carAdapter);

    }

    @Override
    protected void initListener() {
        // Tapping the empty view or the error view shows loading again and repeats the fetch.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                userCarTypeList();
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                userCarTypeList();
            }
        });

        carAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserCarDto userCarDto = (UserCarDto) adapter.getItem(position);
                // In any other mode a row tap does nothing; in mode "1" the whole car object goes
                // back in the result intent under selectCar.
                if (intentType.equals("1")) {
                    finishResult(new Intent().putExtra("selectCar", userCarDto));
                }
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key falls back to "0", the plain list mode.
        intentType = bundle.getString("intentType", "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume keeps the list current after returning from the add flow.
        userCarTypeList();
    }

    @OnClick({R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add://新增车辆
                startActivity(null, AddCarFirstActivity.class);
                break;
        }
    }

    //删除车辆
    private void deleteUserCar(String userCarId) {
        // The loading indicator covers the request, and both outcomes dismiss it.
        showLoading();
        Http.http.createApi(HomeApi.class)
                .deleteUserCar(userCarId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // On success the list is fetched again rather than edited locally, so it
                        // shows what the server holds after the delete.
                        userCarTypeList();
                        showMessage("删除成功");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        // A failure leaves the list as it was and shows the code and message from
                        // the request.
                        showMessage(code, msg);
                    }
                });
    }

    //设置默认车辆
    private void setDefaultUserCar(String userCarId) {
        showLoading();
        Http.http.createApi(HomeApi.class)
                .setDefaultUserCar(userCarId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        dismissLoading();
                        // Reloading lets every row show the status the server now holds.
                        userCarTypeList();
                        showMessage("设置成功");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showMessage(code, msg);
                    }
                });
    }

    //车辆信息
    private void userCarTypeList() {
        // This call does not show loading itself; callers that want the loading view set it before
        // calling.
        Http.http.createApi(HomeApi.class)
                .userCarTypeList()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<UserCarDto>>() {
                    @Override
                    public void success(List<UserCarDto> result) {
                        // An empty result switches to the empty view. Otherwise the content view
                        // is shown and the rows are replaced by the result.
                        if (result.size() <= 0) {
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                            carAdapter.setList(result);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Any failure switches to the error view, and tapping that view retries
                        // the fetch.
                        msvStatusView.showError();
                        showMessage(code, msg);
                    }
                });
    }
}
