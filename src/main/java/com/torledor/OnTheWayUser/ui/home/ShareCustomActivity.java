/*
 * Product share page that turns the extras it receives (id, thumbnail, title, price,
 * distributionAmount) into a share card. The card has the image, title, price, the earnings line
 * and a QR code of a share link. The link joins the product id with the logged-in user id read
 * from Hawk. From the card the user can send the link to WeChat or QQ through Umeng, save a
 * snapshot of the card to storage, or close the page. init builds the link and fills the card.
 * initListener builds the callback that shareToWxQq passes to Umeng.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.utils.Constant;
import com.torledor.OnTheWayUser.utils.ImageUtils;
import com.torledor.OnTheWayUser.utils.ToolUtils;
import com.torledor.OnTheWayUser.utils.ZxingUtils;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.UUID;

public class ShareCustomActivity extends BaseActivity {
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    @Bind(R.id.txt_cancel)
    TextView txtCancel;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.img_thum)
    ImageView imgThum;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_fenxiao)
    TextView txtFenxiao;
    @Bind(R.id.img_qr)
    ImageView imgQr;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * Each product field defaults to "" when the caller leaves its extra out.
     */
    private String id = "";//商品ID
    private String thumbnail = "";//商品图片
    private String title = "";//商品标题
    private String price = "";//当前价格
    private String distributionAmount = "";//分享收益
    private IWXAPI api;

    private String shareUrl = "";

    /**
     * Assigned in initListener, and every share passes it as the result callback.
     */
    private UMShareListener umShareListener;

    @Override
    protected void onGetBundle(Bundle bundle) {
        id = bundle.getString("id", "");
        thumbnail = bundle.getString("thumbnail", "");
        title = bundle.getString("title", "");
        price = bundle.getString("price", "");
        distributionAmount = bundle.getString("distributionAmount", "");//分享收益
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_share_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(context, null);

        // Built once per init. For example, id "42" with login_id "7" ends in
        // "&id=42&distributionUserId=7". A missing login gives an empty distributionUserId.
        shareUrl = Constant.HTTP_HOST + "/api/common/appShare.jhtml?intentType=1&id=" + id + "&distributionUserId=" + (String) Hawk.get("login_id", "");

        Glide.with(context).load(thumbnail).apply(GlideUtils.myRequestOptions()).into(imgThum);
        // Encodes the same link the share buttons send, as an 88dp square converted to pixels.
        imgQr.setImageBitmap(ZxingUtils.encodeAsQrCode(shareUrl,
                ToolUtils.dip2px(context, 88),
                ToolUtils.dip2px(context, 88)));

        txtTitle.setText(title);

        // The price is hidden when empty, but its text is still set to "¥" followed by the value.
        txtPrice.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
        txtPrice.setText("¥" + price);

        // The earnings line shows only for a non-empty value that parses above 0. For example, "0"
        // stays hidden, while "2.5" shows "分享可得¥2.5".
        txtFenxiao.setVisibility(TextUtils.isEmpty(distributionAmount) || !(Double.parseDouble(distributionAmount) > 0) ? View.GONE : View.VISIBLE);
        txtFenxiao.setText("分享可得¥" + distributionAmount);
    }

    @Override
    protected void initListener() {
        umShareListener = new UMShareListener() {
            // 分享开始的回调
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            // 分享成功的回调
            @Override
            public void onResult(final SHARE_MEDIA platform) {
                // Toasts use the application context and are centred on screen. The error and
                // cancel callbacks below do the same.
                Toast toast = Toast.makeText(context.getApplicationContext(), " 分享成功啦~", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            // 分享失败的回调
            @Override
            public void onError(final SHARE_MEDIA platform, final Throwable t) {
                Toast toast = Toast.makeText(context.getApplicationContext(), " 分享失败啦~", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            // 分享取消的回调
            @Override
            public void onCancel(final SHARE_MEDIA platform) {
                Toast toast = Toast.makeText(context.getApplicationContext(), " 分享取消了~", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
    }

    @OnClick({R.id.ll_wechat, R.id.ll_qq, R.id.txt_cancel, R.id.ll_save,})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_wechat:
                shareToWxQq(SHARE_MEDIA.WEIXIN);

                break;
            case R.id.ll_qq:
                shareToWxQq(SHARE_MEDIA.QQ);
                break;

            case R.id.ll_save:
                // Snapshots the llInfo card as drawn, including the thumbnail, title, price and QR
                // code. It is saved under a fresh random UUID name, so earlier saves are kept.
                Bitmap bitmap = ImageUtils.getCacheBitmapFromView(llInfo);
                ImageUtils.saveBitmapToSdCard(context, bitmap, UUID.randomUUID().toString());
                break;
            case R.id.txt_cancel:
                // As the last case, cancel needs no break. It simply closes the page.
                finish();
        }
    }

    private void shareToWxQq(SHARE_MEDIA shareMedia) {
        // Shares the link as a web page, using the title for both title and description and the
        // thumbnail URL as its image.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(context, thumbnail));
        web.setDescription(title);

        new ShareAction(context)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }
}
