/*
 * Gives modules one entry point to the application and the SDK's utility modules. The forwarding
 * defaults add no logic of their own: app key, secret, SDK version, UUID and oaid come from
 * base(), outerNetIp comes from http() and JSON comes from gson(). getMetaData and isLandscape
 * read platform state directly.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactoryImpl;
import com.torritor.sy.sdk.core.utils.perm.RequestPermissionImpl;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactoryImpl;
import com.torritor.sy.sdk.core.utils.sys.SystemFactoryImpl;

/**
 * SDK 各工具模块的入口
 */
public interface UtilFactory {

    Application application();

    BaseMessageFactory base();

    WebRequestFactory http();

    RequestPermissionImpl perm();

    SyActivityFactory activity();

    GsonFactoryImpl gson();

    SystemFactoryImpl system();

    ConfigFactory config();

    AsyncFactoryImpl async();

    default String appKey() {
        return base().appKey();
    }

    default String appSecret() {
        return base().appSecret();
    }

    default String getSdkVersion() {
        return base().getSdkVersion();
    }

    default String localUUID() {
        return base().localUUID();
    }

    default String oaid() {
        return base().oaid();
    }

    default String outerNetIp() {
        return http().outerNetIp();
    }

    default String toJson(Object o) {
        return gson().toJson(o);
    }

    /**
     * 读取 application 的 meta-data，没有时返回 defaultValue
     */
    default String getMetaData(String name, String defaultValue) {
        // Reads the manifest on every call, and application() must already be set because only
        // NameNotFoundException is caught. Values go through String.valueOf, so an integer
        // meta-data value of 3 returns "3". A missing key or a null bundle returns defaultValue.
        try {
            Application application = application();
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(name) != null) {
                return String.valueOf(metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    default boolean isLandscape(Activity activity) {
        // Only ORIENTATION_LANDSCAPE gives true; portrait or an undefined orientation gives false.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
