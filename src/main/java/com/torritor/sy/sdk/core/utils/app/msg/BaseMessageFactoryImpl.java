package com.torritor.sy.sdk.core.utils.app.msg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.factory.AbstractSDKFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 设备和应用信息：设备信息来自系统，应用 key 等来自 manifest meta-data
 */
public class BaseMessageFactoryImpl implements BaseMessageFactory, ApplicationInit {

    /**
     * Returned by getSdkVersion.
     */
    public static final String SDK_VERSION = "2.0";
    private final UtilFactory utilFactory;
    private Application application;

    public BaseMessageFactoryImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void init(Application application) {
        this.application = application;
    }

    /**
     * Assumes the injected UtilFactory is an AbstractSDKFactory; any other type throws
     * ClassCastException.
     */
    private MetaDataNameFactory names() {
        return ((AbstractSDKFactory) utilFactory).metaDataName();
    }

    private PackageInfo packageInfo() {
        try {
            // Looks up the app's own package, so NameNotFoundException is rethrown as an unchecked
            // exception instead of being handled.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 没有厂商 OAID SDK，OAID 为空
     */
    @Override
    public void syncOAID(RequestOAIDCallback callback) {
        // Runs the callback at once on the caller's thread, with the empty OAID.
        callback.onOAID(oaid());
    }

    @Override
    public int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    @Override
    public String getAppVersionName() {
        return packageInfo().versionName;
    }

    @Override
    public String getSdkVersion() {
        return SDK_VERSION;
    }

    @Override
    public String channelId() {
        // Falls back to "0" when SY_CHANNEL is not set.
        return utilFactory.getMetaData("SY_CHANNEL", "0");
    }

    @Override
    public String deviceId() {
        return androidId();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String wlanMac() {
        WifiManager manager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns an empty string when there is no WifiManager or no connection info.
        return manager == null || manager.getConnectionInfo() == null ? "" : manager.getConnectionInfo().getMacAddress();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String androidId() {
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes an empty string, so callers never get null.
        return androidId == null ? "" : androidId;
    }

    @Override
    public String appKey() {
        return utilFactory.getMetaData(names().appKeyName(), "");
    }

    /**
     * 第一次调用时生成并保存
     */
    @Override
    public String localUUID() {
        // Stored in sy_device under local_uuid, so it stays the same across launches until the app
        // data is cleared.
        SharedPreferences sp = utilFactory.activity().sp("sy_device");
        String uuid = sp.getString("local_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply() writes in the background; the returned value is already final.
            sp.edit().putString("local_uuid", uuid).apply();
        }
        return uuid;
    }

    @Override
    public String oaIdForUUID() {
        String oaid = oaid();
        // oaid() here is always empty, so this returns the local UUID.
        return TextUtils.isEmpty(oaid) ? localUUID() : oaid;
    }

    @Override
    public String appKeyVersion() {
        return utilFactory.getMetaData(names().appKeyVersion(), "");
    }

    @Override
    public String appSecret() {
        return utilFactory.getMetaData(names().appSecretName(), "");
    }

    @Override
    public String oaid() {
        return "";
    }

    @Override
    public boolean isPad() {
        // Large and xlarge screen layouts count as a pad; small and normal do not.
        return (application.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 系统不给 IMEI 时为空
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @Override
    public String imei() {
        // Reading the IMEI can throw SecurityException without phone-state permission; that case
        // gives an empty string.
        try {
            TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String deviceName() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public int getSdkStatus() {
        // Defaults to 0 when unset; a value that is not an integer throws NumberFormatException.
        return Integer.parseInt(utilFactory.getMetaData(names().sdkStatusName(), "0"));
    }

    @Override
    public String getDeviceName() {
        return deviceName();
    }

    @Override
    public String appName() {
        return String.valueOf(application.getPackageManager().getApplicationLabel(application.getApplicationInfo()));
    }

    @Override
    public Point ResolutionRatio(Activity activity) {
        Point point = new Point();
        // getRealSize gives the full display size in pixels, including system bars.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }

    @Override
    public String getExtraData() {
        return utilFactory.toJson(getExtraDataMap());
    }

    @Override
    public Map<String, String> getExtraDataMap() {
        // These keys become the JSON field names in getExtraData.
        Map<String, String> map = new HashMap<>();
        map.put("android_id", androidId());
        map.put("android_uuid", localUUID());
        map.put("oaid", oaid());
        map.put("imei", imei());
        return map;
    }
}
