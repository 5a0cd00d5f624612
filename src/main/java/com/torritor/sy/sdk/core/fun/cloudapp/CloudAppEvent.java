/*
 * Contract to register a WebView, signal a login success and ask whether the app runs in a cloud
 * environment.
 */
package com.torritor.sy.sdk.core.fun.cloudapp;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 云游戏事件
 */
public interface CloudAppEvent {
    void cloudAppRegisterWeb(WebView webView, Activity activity);

    void cloudAppOnLoginSuccess();

    boolean isCloudEnv();
}
