package com.valvidex.feed.webview;

/**
 * Told when a {@link CustomWebView} has finished loading its page.
 */
public interface WebViewCallback {
    /**
     * Called from onPageFinished, and only when a callback is set.
     */
    void webViewComplete();
}
