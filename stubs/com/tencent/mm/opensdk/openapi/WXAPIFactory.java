// Stand-in for the WeChat open SDK's WXAPIFactory; its IWXAPI plays the WeChat app: a SendAuth.Req is answered by starting <package>.wxapi.WXEntryActivity with a fresh random auth code, a share request just succeeds.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) {
                    return true;
                }
                String packageName = context.getPackageName();
                Intent intent = new Intent().setClassName(packageName, packageName + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx_auth_code", UUID.randomUUID().toString().replace("-", ""))
                        .putExtra("wx_auth_state", ((SendAuth.Req) req).state);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_auth_code")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra("wx_auth_code");
                resp.state = intent.getStringExtra("wx_auth_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
