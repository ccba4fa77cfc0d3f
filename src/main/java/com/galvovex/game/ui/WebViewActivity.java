/*
 * Web page screen with no presenter, so BaseActivity's onDestroy skips detachView.
 */
package com.galvovex.game.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.base.BasePresenter;

/**
 * Shows the page named by the WEB_VIEW_URL extra; the title follows the page's title.
 */
public class WebViewActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivBack;
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // null is allowed because BaseActivity checks for it before detaching.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because the layout is set there.
        ButterKnife.bind(this);
        // Without a WebViewClient, links would leave this view and open in an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // The caller must put the URL under exactly this key.
        webView.loadUrl(getIntent().getStringExtra("WEB_VIEW_URL"));
    }

    /**
     * Any click closes the screen, whichever view it came from.
     */
    void onViewClick(View view) {
        finish();
    }
}
