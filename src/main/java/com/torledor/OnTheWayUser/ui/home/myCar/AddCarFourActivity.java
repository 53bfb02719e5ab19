/*
 * Lists the production years of the displacement chosen on the previous screen and forwards the
 * tapped year to AddCarFiveActivity. onGetBundle supplies the displacement bean, logo and name
 * that init puts into the header and list. When the next screen reports success for request 1001,
 * this one closes with finishResult too, so the result travels back through the whole add-car
 * chain.
 */
package com.torledor.OnTheWayUser.ui.home.myCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.CarInfoDto;
import com.torledor.OnTheWayUser.widget.GlideUtils;

import java.util.ArrayList;

/**
 * @ClassName AddCarFourActivity
 * @Description 选择年款
 */
public class AddCarFourActivity extends BaseActivity {
    @Bind(R.id.rcy_year)
    RecyclerView rcyYear;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Created in init; initListener sets its click handler on it, so init has to run first.
     */
    private BaseQuickAdapter yearAdapter;
    private String logoUrl = "";
    private String name = "";

    /**
     * Null when the bundle lacks "displacementListBean", leaving the year list empty.
     */
    private CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean displacementListBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        Glide.with(context).load(logoUrl).apply(GlideUtils.myRequestOptions()).into(ivLogo);
        tvName.setText(name);

        yearAdapter = new BaseQuickAdapter<CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean, BaseViewHolder>(
                R.layout.item_add_car_year, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean item) {
                helper.setText(R.id.tv_year, item.getProduceYear());

            }
        };
        rcyYear.setLayoutManager(new LinearLayoutManager(context));
        rcyYear.setAdapter(yearAdapter);

        if (displacementListBean != null) {
            // Each row shows getProduceYear of one entry in this list.
            yearAdapter.setNewInstance(displacementListBean.getProduceYearList());
        }
    }

    @Override
    protected void initListener() {
        yearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean item = (CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean.ProduceYearListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("produceYearListBean", item);
                bundle.putString("logo", logoUrl);
                // Two tabs separate the year from the inherited name, for example a name "X" and
                // year "2018" become "X\t\t2018".
                bundle.putString("name", name + "\t\t" + item.getProduceYear());
                // Request code 1001 is the one onActivityResult checks below.
                startForResult(bundle, 1001, AddCarFiveActivity.class);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        displacementListBean = (CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean) bundle.getSerializable("displacementListBean");
        logoUrl = bundle.getString("logo", "");
        name = bundle.getString("name", "");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code or a non-OK result are ignored, leaving the year list open.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finishResult();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_car_four;
    }
}
