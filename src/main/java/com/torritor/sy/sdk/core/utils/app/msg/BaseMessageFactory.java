/*
 * Declares, as a UtilModule, an init step that takes the Application and an OAID lookup that
 * reports through a RequestOAIDCallback. It also declares getters for app version, SDK version,
 * channel, app key and secret, and device identifiers, along with screen resolution for an
 * Activity and extra data as a string or a map.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;

import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.listener.UtilModule;

import java.util.Map;

public interface BaseMessageFactory extends UtilModule {
    void init(Application application);

    void syncOAID(RequestOAIDCallback callback);

    int getAppVersionCode();

    String getAppVersionName();
    String getSdkVersion();
    String channelId();

    String deviceId();

    String wlanMac();

    String androidId();

    String appKey();

    String localUUID();

    String oaIdForUUID();

    String appKeyVersion();

    String appSecret();

    String oaid();
    boolean isPad();

    String imei();

    String deviceName();

    int getSdkStatus();
    String getDeviceName();

    String appName();

    Point ResolutionRatio(Activity activity);

    String getExtraData();

    Map<String, String> getExtraDataMap();
}
