package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.PayCallback;
import com.torritor.sy.sdk.core.plugin.am.SyAmProtocol;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;

/**
 * 应用市场插件（登录、支付）
 */
public interface AppMarketFactory extends ActivityLifecycle, DataReport {
    /**
     * Calls made before the plugin exists are kept by PluginSlot and replayed once it is created.
     */
    void setUtilFactory(UtilFactory utilFactory);

    void initApplication(Application application);

    /**
     * Without a plugin, calls like this return null, or 0 or false for primitive results.
     */
    void init(Activity activity);

    void sdkActive(Activity activity);

    /**
     * @return 插件显示了启动页（结束时调用 finish）时为 true
     */
    boolean showSplashView(Activity activity, SplashFinish finish);

    void logout(boolean switchAccount);

    void setLogoutCallback(LogoutCallback logoutCallback);

    void login(Activity activity, LoginType loginType, AppMarketLoginCallback callback);

    /**
     * 没有给出回调的登录（如直接从应用市场进入）结果交给这个回调
     */
    void preloadAppMarketLoginCallback(AppMarketLoginCallback callback);

    /**
     * @return 应用市场的用户协议，可能为 null
     */
    SyAmProtocol getProtocol();

    /**
     * The result arrives through PayCallback, not as a return value.
     */
    void pay(Activity activity, ThirdPayInfo payInfo, PayCallback callback);
}
