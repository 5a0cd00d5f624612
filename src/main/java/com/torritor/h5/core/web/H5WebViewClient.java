/*
 * Decides where each navigation goes and sends every resource request through the cache
 * interceptor's shared instance. It also tells the H5WebView when a page finishes, so its load
 * callback runs. Only the H5WebView is kept from the constructor.
 */
package com.torritor.h5.core.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * http(s) 在 WebView 内加载，其他协议（alipays:、weixin: 等）交给系统打开；请求走缓存
 */
public class H5WebViewClient extends WebViewClient {
    private static final String TAG = "sy-h5-web-client";
    private final H5WebView webView;

    public H5WebViewClient(H5WebView webView, H5WebViewLoginApi loginApi) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both overloads, the string one and the request one, funnel into overrideUrl, so the same
        // rule applies whichever one the WebView calls.
        return overrideUrl(view, Uri.parse(url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideUrl(view, request.getUrl());
    }

    private boolean overrideUrl(WebView view, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Returning false lets the WebView load http and https itself, in any letter case.
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + uri, e);
        }
        // Returns true even when no app could open the link, so the WebView never tries to load a
        // scheme it cannot handle.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoadFinish();
    }
}
