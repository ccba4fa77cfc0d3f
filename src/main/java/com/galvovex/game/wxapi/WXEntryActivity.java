/*
 * Receives the WeChat SDK's callback. onCreate() passes the starting intent to the shared
 * WxUtil.api, which calls onReq() or onResp(). Only a successful SendAuth reply produces a
 * broadcast, and both callbacks finish the activity.
 */
package com.galvovex.game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvovex.game.utils.WxUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here. A granted login hands its code to LoginActivity by the ACTION_WX_LOGIN
 * broadcast; every answer closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerWxApi() must leave WxUtil.api set, because the next line calls it right away.
        if (WxUtil.api == null) {
            WxUtil.registerWxApi();
        }
        WxUtil.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied login has a non-OK errCode, so no broadcast goes out and the
        // receiver hears nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The action and extra key strings must match exactly what the receiving side
            // registers and reads.
            Intent intent = new Intent("ACTION_WX_LOGIN");
            intent.putExtra("KEY_WX_LOGIN_CODE", ((SendAuth.Resp) resp).code);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
