/*
 * Forwards each CloudAppEvent call unchanged to CloudApp.singleInstance(), which is looked up
 * again on every call. The constructor keeps nothing, so the behaviour depends entirely on that
 * singleton.
 */
package com.torritor.sy.sdk.core.fun.cloudapp;

import android.app.Activity;
import android.webkit.WebView;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.plugin.cloudapp.CloudApp;

/**
 * 云游戏事件交给云游戏插件；没有插件时什么也不做
 */
public class TencentCloudAppImpl implements CloudAppEvent {

    public TencentCloudAppImpl(UtilFactory utilFactory) {
    }

    @Override
    public void cloudAppRegisterWeb(WebView webView, Activity activity) {
        CloudApp.singleInstance().cloudAppRegisterWeb(webView, activity);
    }

    @Override
    public void cloudAppOnLoginSuccess() {
        CloudApp.singleInstance().cloudAppOnLoginSuccess();
    }

    @Override
    public boolean isCloudEnv() {
        return CloudApp.singleInstance().isCloudEnv();
    }
}
