/*
 * Shows page alerts as dialogs on the activity passed in.
 */
package com.torritor.h5.core.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面的 alert 以对话框显示在 activity 上
 */
public class H5WebChromeClient extends WebChromeClient {
    private final Activity activity;

    public H5WebChromeClient(H5WebView webView, Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> result.confirm())
                .show();
        // Returning true tells the WebView the app owns the alert. The page stays blocked until
        // result.confirm runs, and the dialog cannot be cancelled, so its button is the only way
        // out.
        return true;
    }
}
