package com.qualezo.family.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.event.EventActions;

/**
 * WeChat returns the result of a payment to this screen (the WeChat SDK finds it by this name). A
 * paid result is posted as openVipSuccess; VIP itself is read back from the server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.wxApi.handleIntent(getIntent(), this);
        // No layout is set, and finishing right after handing over the intent keeps this screen
        // from ever showing.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful WeChat payment is posted. Cancels and failures pass without any
        // message here.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The payload is the event name itself; the event only signals that payment went
            // through.
            LiveEventBus.get(EventActions.openVipSuccess, String.class).post(EventActions.openVipSuccess);
        }
    }
}
