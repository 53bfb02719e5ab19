/*
 * Shows one car model's logo and name and lists its engine displacements. Picking a displacement
 * opens AddCarFourActivity with it, and an OK result from that screen closes this one with a
 * result too. onGetBundle fills the model, logo URL and name from the incoming bundle, and init
 * draws the header and fills the list from the model, so those fields must be set before init for
 * anything to show. initListener wires plAdapter, which init creates, so init has to run first.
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

public class AddCarThirdActivity extends BaseActivity {
    @Bind(R.id.rcy_pl)
    RecyclerView rcyPl;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * These start as empty strings and stay so when the bundle lacks the key, because onGetBundle
     * reads them with an empty default.
     */
    private String logoUrl = "";
    private String name = "";
    private BaseQuickAdapter plAdapter;
    private CarInfoDto.VendorListBean.ModeListBean modeListBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_add_car_third;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        Glide.with(context)
                .load(logoUrl)
                .apply(GlideUtils.myRequestOptions())
                .into(ivLogo);
        tvName.setText(name);

        // The list starts empty, and each row shows only the item's engine displacement.
        plAdapter = new BaseQuickAdapter<CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean, BaseViewHolder>(R.layout.item_add_car_pl, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean item) {
                helper.setText(R.id.tv_engineDisplacement, item.getEngineDisplacement());
            }
        };
        rcyPl.setLayoutManager(new LinearLayoutManager(context));
        rcyPl.setAdapter(plAdapter);

        //默认展示数据
        if (modeListBean != null) {
            // With no model in the bundle the list stays empty and nothing can be picked.
            plAdapter.setNewInstance(modeListBean.getDisplacementList());
        }
    }

    @Override
    protected void initListener() {
        plAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean data = (CarInfoDto.VendorListBean.ModeListBean.DisplacementListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("displacementListBean", data);
                bundle.putString("logo", logoUrl);
                // The next screen's title joins the model name and the displacement with two tabs;
                // for example, name M and displacement 2.0T give M\t\t2.0T.
                bundle.putString("name", name + "\t\t" + data.getEngineDisplacement());
                // Request code 1001 is the one matched in onActivityResult.
                startForResult(bundle, 1001, AddCarFourActivity.class);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        modeListBean = (CarInfoDto.VendorListBean.ModeListBean) bundle.getSerializable("modeListBean");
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
        // Only an OK result for this pick closes the screen; any other result leaves the list open
        // so another displacement can be chosen.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finishResult();
        }
    }
}
