// Stand-in for the WeChat open SDK's WXAPIFactory; its IWXAPI plays the WeChat app with the one WeChat account on this device: a SendAuth.Req is answered by starting <package>.wxapi.WXEntryActivity with a fresh single-use auth code, "<account>.<random>" (the game server stand-in reads the account from it, as WeChat's server would tell the real one), a share request just succeeds.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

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
                // Always true here; the SDK reports whether WeChat is really installed.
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
                        .putExtra("wx_auth_code", account(context) + "." + UUID.randomUUID().toString().replace("-", ""))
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
                // errCode is never set, so it stays 0, which is ErrCode.ERR_OK. Every response
                // therefore reads as a successful login, whereas WeChat can also report a denied
                // or cancelled one.
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra("wx_auth_code");
                resp.state = intent.getStringExtra("wx_auth_state");
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** The WeChat account signed in on this device, made on first use and kept in the WeChat app's own data. */
    private static String account(Context context) {
        SharedPreferences wechat = context.getSharedPreferences("wechat", Context.MODE_PRIVATE);
        if (!wechat.contains("account")) {
            wechat.edit().putString("account", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        return wechat.getString("account", null);
    }
}
