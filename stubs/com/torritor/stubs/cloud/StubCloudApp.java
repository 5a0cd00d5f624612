// Stand-in for the cloud-gaming host SDK, which cannot be had: not a cloud environment unless the
// meta-data setting SY_CLOUD_ENV says "true"; the other calls are only logged.
package com.torritor.stubs.cloud;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.cloudapp.CloudAppEvent;

/**
 * 云游戏替身
 */
public class StubCloudApp implements CloudAppEvent {
    public static final String TAG = "stub-cloud";

    @Override
    public void cloudAppRegisterWeb(WebView webView, Activity activity) {
        Log.i(TAG, "cloudAppRegisterWeb: " + activity);
    }

    @Override
    public void cloudAppOnLoginSuccess() {
        Log.i(TAG, "cloudAppOnLoginSuccess");
    }

    @Override
    public boolean isCloudEnv() {
        return Boolean.parseBoolean(SyGlobalUtils.syUtil().getMetaData("SY_CLOUD_ENV", "false"));
    }
}
