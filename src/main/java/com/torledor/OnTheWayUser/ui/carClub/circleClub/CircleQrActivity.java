/*
 * Shows a circle's name and a QR code that encodes its group id. Both values come from the
 * launching bundle, fall back to empty strings when absent, and are drawn onto the bound views in
 * init.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.utils.ZxingUtils;

public class CircleQrActivity extends BaseActivity {

    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.img_qr_code)
    ImageView imgQrCode;
    private String imGroupId = "";
    private String circleName = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        txtName.setText(circleName);
        // Width and height get the same converted 190-dp value, so the generated bitmap is square.
        // An empty group id is still passed to the encoder.
        imgQrCode.setImageBitmap(ZxingUtils.encodeAsQrCode(imGroupId, ToolUtils.dip2px(context, 190.0F), ToolUtils.dip2px(context, 190.0F)));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        imGroupId = bundle.getString("imGroupId", "");
        circleName = bundle.getString("circleName", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the matching view binder, which fails if a required id is
        // missing from the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_circle_qr;
    }
}
