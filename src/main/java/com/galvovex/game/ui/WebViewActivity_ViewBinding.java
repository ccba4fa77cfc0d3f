/*
 * Fills WebViewActivity's title, back-image and web-view fields from a source view and sends
 * back-image clicks to onViewClick. The one-argument constructor looks in the window's decor view.
 * unbind clears the three fields, then removes the click listener through the kept ivBackView; it
 * works once, and a second call throws IllegalStateException.
 */
package com.galvovex.game.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.game.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View ivBackView;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View backView;
        // Fetched as a plain View first because it serves both the field and the click listener;
        // castView then checks that it is an ImageView.
        backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = backView;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so rapid taps call onViewClick only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.webView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
