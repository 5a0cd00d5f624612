// Stand-in for the ad-attribution (CPS) SDK, which cannot be had: it keeps and logs each report
// instead of sending it.
package com.torritor.stubs.cps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.plugin.cps.CpsLoginSuccess;
import com.torritor.sy.sdk.core.plugin.cps.CpsPayOrdersInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsRegisterSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * CPS 替身：每次上报的对象按顺序留在 reports()；登出记为字符串 "logoutEvent"
 */
public class StubCps implements CpsFactory {
    public static final String TAG = "stub-cps";
    private static final List<Object> REPORTS = new ArrayList<>();

    public static List<Object> reports() {
        return REPORTS;
    }

    private void keep(Object report) {
        Log.i(TAG, report.getClass().getSimpleName() + ": " + new Gson().toJson(report));
        REPORTS.add(report);
    }

    @Override
    public void loginSuccess(CpsLoginSuccess loginSuccess) {
        keep(loginSuccess);
    }

    @Override
    public void logoutEvent() {
        keep("logoutEvent");
    }

    @Override
    public void payOrders(CpsPayOrdersInfo payOrdersInfo) {
        keep(payOrdersInfo);
    }

    @Override
    public void paySuccess(CpsPaySuccessInfo paySuccessInfo) {
        keep(paySuccessInfo);
    }

    @Override
    public void registerSuccess(CpsRegisterSuccess registerSuccess) {
        keep(registerSuccess);
    }

    @Override
    public void patchOrder2Cps(AdSDKPayReportResp.BaseOrderInfo orderInfo) {
        keep(orderInfo);
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        keep(roleMessage);
    }

    @Override
    public void active(Activity activity) {
        Log.i(TAG, "active");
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
