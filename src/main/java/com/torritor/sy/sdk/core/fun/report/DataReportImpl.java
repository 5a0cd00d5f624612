/*
 * Sends the activation request once the phone-state permission check has finished, and logs other
 * report data. activeForPermCheck hands active to perm().request as its callback. active gathers
 * app identity from base() and network details from http(), builds one SyActiveReq, enqueues it
 * and logs the server's ret and msg. reportedData only writes a log line with the report and the
 * role message as JSON.
 */
package com.torritor.sy.sdk.core.fun.report;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.http.entity.SyActiveReq;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;

/**
 * 数据上报：激活在手机状态权限询问完毕后发送
 */
public class DataReportImpl implements DataReport, DataReportEvent {
    public static final String TAG = "sy-data-report";
    private final UtilFactory utilFactory;

    public DataReportImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        // Nothing is sent to a server here; the role message is serialised only for the log.
        Log.i(TAG, "reportedData: " + report + " " + utilFactory.toJson(roleMessage));
    }

    @Override
    public void activeForPermCheck(Activity activity) {
        // active runs from the permission callback, so whether and when activation happens depends
        // on how perm() invokes that callback.
        utilFactory.perm().request(activity, Manifest.permission.READ_PHONE_STATE, () -> active(activity));
    }

    /**
     * 激活
     */
    private void active(Activity activity) {
        BaseMessageFactory base = utilFactory.base();
        WebRequestFactory http = utilFactory.http();
        // The device type is "pad" or "phone" depending on isPad, and the same value is also sent
        // as the tablet flag; the OS version is Build.VERSION.RELEASE.
        SyActiveReq req = new SyActiveReq()
                .setAppId(base.appKey())
                .setAppKey(base.appKey())
                .setAppkeyVersionCode(base.appKeyVersion())
                .setBundleId(activity.getPackageName())
                .setChannelId(base.channelId())
                .setJhChannel(base.channelId())
                .setDeviceId(base.oaIdForUUID())
                .setImei(base.imei())
                .setOaid(base.oaid())
                .setUuid(base.localUUID())
                .setAndroidUuid(base.localUUID())
                .setAndroidId(base.androidId())
                .setAndroidId2(base.androidId())
                .setIdfv("")
                .setOs("android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setDeviceType(base.isPad() ? "pad" : "phone")
                .setTablet(base.isPad())
                .setInIp(http.ip())
                .setNetwork(http.netWorkType())
                .setOp(http.getOperator())
                .setWifiName(http.getWifiName());
        // The request is asynchronous, so this method returns before the response is logged.
        http.sy().active(req).enqueue(new EntityCallback<SyResp<Object>>() {
            @Override
            public void onResponse(SyResp<Object> body) {
                Log.i(TAG, "active: ret=" + body.getRet() + " msg=" + body.getMsg());
            }
        });
    }
}
