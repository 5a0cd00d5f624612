// Stand-in for the app-store SDK (market sign-in and billing), which cannot be had: sign-in always
// succeeds with an id made from the login type, payment answers unpaid (FAILURE).
package com.torritor.stubs.market;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.PayCallback;
import com.torritor.sy.sdk.core.plugin.am.SyAmProtocol;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;

import java.util.Locale;

/**
 * 应用市场替身：没有启动页、没有协议
 */
public class StubAppMarket implements AppMarketFactory {
    public static final String TAG = "stub-market";
    private static PayResult payResult = PayResult.FAILURE;
    private AppMarketLoginCallback preloadCallback;
    private LogoutCallback logoutCallback;

    /**
     * 只给测试用：改变支付的回答（默认 FAILURE，未支付）
     */
    public static void setPayResult(PayResult result) {
        payResult = result;
    }

    @Override
    public void login(Activity activity, LoginType loginType, AppMarketLoginCallback callback) {
        AmLoginInfo info = new AmLoginInfo(loginType, "stub-" + loginType.name().toLowerCase(Locale.ROOT), "stub-token");
        Log.i(TAG, "login: " + info.getOpenId());
        (callback != null ? callback : preloadCallback).onLoginResult(LoginResult.SUCCESS, info);
    }

    @Override
    public void preloadAppMarketLoginCallback(AppMarketLoginCallback callback) {
        preloadCallback = callback;
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo payInfo, PayCallback callback) {
        Log.i(TAG, "pay: " + payInfo.getOrderSn() + " -> " + payResult);
        callback.onPayResult(payResult, payResult == PayResult.SUCCESS ? null : "stub market: " + payResult);
    }

    @Override
    public void logout(boolean switchAccount) {
        Log.i(TAG, "logout: switchAccount=" + switchAccount);
        if (logoutCallback != null) {
            logoutCallback.logout();
        }
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public boolean showSplashView(Activity activity, SplashFinish finish) {
        return false;
    }

    @Override
    public SyAmProtocol getProtocol() {
        return null;
    }

    @Override
    public void setUtilFactory(UtilFactory utilFactory) {
    }

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void init(Activity activity) {
    }

    @Override
    public void sdkActive(Activity activity) {
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }
}
