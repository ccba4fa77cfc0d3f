/*
 * Clickable text span that opens one of two server pages in WebViewActivity. The flag given at
 * construction picks the privacy page or the user agreement.
 */
package com.galvovex.game.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.ui.WebViewActivity;

public class PrivacyClickableSpan extends ClickableSpan {
    private Context mContext;
    private boolean isPrivacy;

    public PrivacyClickableSpan(Context context, boolean isPrivacy) {
        this.mContext = context;
        this.isPrivacy = isPrivacy;
    }
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The address is built on each click from the current RetrofitHelper base URL.
        intent.putExtra("WEB_VIEW_URL", isPrivacy ? RetrofitHelper.baseUrl() + "/admin/app/user/privacy" : RetrofitHelper.baseUrl() + "/admin/app/user/agreement");
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the paint's link colour with no underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
