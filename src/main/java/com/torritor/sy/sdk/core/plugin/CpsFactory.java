package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.cps.CpsLoginSuccess;
import com.torritor.sy.sdk.core.plugin.cps.CpsPayOrdersInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsRegisterSuccess;

/**
 * 广告归因（CPS）插件
 */
public interface CpsFactory extends ActivityLifecycle, DataReport {
    /**
     * Before the plugin loads, this value is held by PluginSlot and handed to the plugin when it
     * is created.
     */
    void setUtilFactory(UtilFactory utilFactory);

    void initApplication(Application application);

    void init(Activity activity);

    /**
     * 广告平台的激活
     */
    void active(Activity activity);

    void loginSuccess(CpsLoginSuccess loginSuccess);

    void logoutEvent();

    void payOrders(CpsPayOrdersInfo payOrdersInfo);

    /**
     * Through Cps.singleInstance, this reaches the plugin only after the ad-server check allows
     * it, with the checked price.
     */
    void paySuccess(CpsPaySuccessInfo paySuccessInfo);

    void registerSuccess(CpsRegisterSuccess registerSuccess);

    /**
     * 补报广告后台给出的订单
     */
    void patchOrder2Cps(AdSDKPayReportResp.BaseOrderInfo orderInfo);
}
