/*
 * Sends web-page shares and a login authorization request through the WX open SDK using one shared
 * IWXAPI held in api. Both share methods create and register api on first use, but sendLoginAuth
 * does not, so registerWxApi or a share must run before it. Each share builds a request with the
 * launcher icon as its thumbnail, a time-stamped transaction id and the stored open id, then sets
 * the chat or timeline scene.
 */
package com.galvovex.game.utils;

import android.graphics.BitmapFactory;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtil {

    /**
     * Stays null until registerWxApi runs, and every method reads this one shared instance.
     */
    public static IWXAPI api;

    private static String withTimestamp(String prefix) {
        // Appending the current millis gives each request its own transaction string, "webPage"
        // followed by the digits; a null prefix yields the digits alone.
        if (prefix == null) prefix = String.valueOf(System.currentTimeMillis());
        else prefix += System.currentTimeMillis();
        return prefix;
    }

    private static SendMessageToWX.Req buildWebpageMessage(String title,
                                                           String description, String url) {
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(webPageObject);
        mediaMessage.title = title;
        mediaMessage.description = description;

        // The launcher icon is decoded fresh on each call and recycled once encoded, since only
        // the PNG bytes are kept.
        mediaMessage.thumbData = Utils.bitmapToPngBytes(
                BitmapFactory.decodeResource(FounderApplication.getInstance()
                        .getApplicationContext().getResources(), R.mipmap.ic_launcher), true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = withTimestamp("webPage");
        req.message = mediaMessage;
        // With no open id stored, the "" default is sent.
        req.userOpenId = SharedPreferenceHelper.getOpenId(FounderApplication.getInstance()
                .getApplicationContext(), "");
        return req;
    }

    public static void registerWxApi() {
        // The true argument turns on the SDK's signature check, and registerApp must be called
        // with the same app id before sendReq is used.
        api = WXAPIFactory.
                createWXAPI(
                        FounderApplication.getInstance()
                                .getApplicationContext(),
                        "YOUR_WX_APP_ID",
                        true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public static void shareWebpageToSession(String title,
                                             String description, String url) {
        // Registering lazily lets a share work even when registerWxApi was never called.
        if (api == null) {
            WxUtil.registerWxApi();
        }
        // If the app is not installed, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            //未安装微信
            ToastUtils.showToastById(R.string.not_installed_wechat);
            return;
        }
        SendMessageToWX.Req req = buildWebpageMessage(title, description, url);
        // The session scene sends the share to a single chat; the timeline method differs only in
        // its scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareWebpageToTimeline(String title,
                                              String description, String url) {
        if (api == null) {
            WxUtil.registerWxApi();
        }
        if (!api.isWXAppInstalled()) {
            //未安装微信
            ToastUtils.showToastById(R.string.not_installed_wechat);
            return;
        }
        SendMessageToWX.Req req = buildWebpageMessage(title, description, url);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void sendLoginAuth() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastById(R.string.not_installed_wechat);
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for profile access, and state is returned with the
        // response so the callback can match it.
        req.scope = "snsapi_userinfo";
        req.state = "founder_wx_login";
        api.sendReq(req);
    }
}
