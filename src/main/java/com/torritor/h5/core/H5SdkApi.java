/*
 * Joins the ActivityLifecycle and DataReport contracts with H5-side operations such as init, login
 * and logout, orders, payment, exit, splash and lifecycle registration. Because
 * H5InvocationHandler dispatches by declaring interface, calls to methods declared here reach the
 * factory and the built-in InvokeActivityLifecycle but not the registered ActivityLifecycle or
 * DataReport maps.
 */
package com.torritor.h5.core;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;

/**
 * 框架内部
 * 代理相关接口
 */
public interface H5SdkApi extends ActivityLifecycle, DataReport {

    /**
     * Overloaded with init(Application); on InvokeActivityLifecycle the Activity form raises the
     * initActivity event, while the Application form has an empty body.
     */
    void init(Activity activity);

    void init(Application application);

    void loginSuccess(String userId, String userName, String token);

    /**
     * 登出
     */
    void logout();

    /**
     * 支付回调
     */
    void paySuccess(WebPaySuccessInfo successInfo);

    /**
     * Takes the order details gathered on the web side; the built-in receiver ignores them.
     */
    void toMakeOrder(WebOrderInfo info);

    /**
     * 退出APP
     */
    void exitApp(Activity activity);

    /**
     * 获取启动配置表
     *
     * @return SplashConfig
     */
    SplashConfig getSplashConfig();

    /**
     * 显示启动页面
     */
    void showSplashView(Activity activity, SplashFinish onFinish);

    /**
     * 注册生命周期
     *
     * @param fragmentActivity Activity
     */
    void registerLifecycle(FragmentActivity fragmentActivity);

    /**
     * Yyb登录
     *
     * @param activity  activity
     * @param loginType 登录类型
     * @param callback  登录回调
     */
    void yybLogin(MainActivity activity, int loginType, AppMarketLoginCallback callback);

    //  退出页面
    void exitAppForResult(Activity activity, AppExit.ExitCallback callback);

    /**
     * The built-in receiver does not keep the callback, so whatever stores it lives in the
     * factory's implementation.
     */
    void setLogoutCallback(LogoutCallback logoutCallback);

    void active(Activity activity);

}
