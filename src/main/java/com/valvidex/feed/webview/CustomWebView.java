/*
 * Renders a given HTML string with JavaScript enabled on a transparent background. Every link the
 * page tries to follow is passed to Utils.launchUrl instead of loading in the view. An optional
 * WebViewCallback is told when loading ends; the field is read only at that moment, so the
 * callback can be set or replaced any time before the page finishes.
 */
package com.valvidex.feed.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvidex.feed.utils.Utils;

/**
 * Shows an HTML body; links open outside, and the callback hears when the page is done.
 */
public class CustomWebView extends WebView {
    private WebViewCallback callback;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void init(String html) {
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Utils.launchUrl(getContext(), url);
                // Returning true cancels navigation in this view, so the page shown stays the
                // loaded HTML.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // With no callback set, the finish event is ignored.
                if (callback != null) {
                    callback.webViewComplete();
                }
            }
        });
        // A null base URL means relative links in the HTML have no site to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
