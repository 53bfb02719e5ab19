/*
 * Receives the payment app's result. onCreate hands the launching intent to the SDK's IWXAPI,
 * which calls back onReq or onResp. onResp forwards a successful pay result over the default
 * EventBus and then closes the screen.
 */
package com.torledor.OnTheWayUser.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.OnTheWayUser.dto.eventBusDto.WechatPaymentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信 App 支付完成后按固定类名 (包名.wxapi.WXPayEntryActivity) 打开它。
 * 支付成功 (errCode 0) 时发出 WechatPaymentEvent，由发起支付的页面打开支付成功页；其他结果只关闭本页，订单保持未支付。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is made without an app id; it is only used here to parse the incoming
        // intent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks are needed: only a pay-type response with errCode 0 posts the event.
        // Cancelled or failed payments, and any other response type, post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            EventBus.getDefault().post(new WechatPaymentEvent());
        }
        // finish runs for every response, success or not.
        finish();
    }
}
