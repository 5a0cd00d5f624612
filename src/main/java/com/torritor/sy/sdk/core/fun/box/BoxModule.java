/*
 * Builds Intents for pages of the box app and starts them from an activity. Named pages go through
 * boxIntent and page-described intents go through sendSyDiyIntent; both end in start, which logs a
 * missing target instead of throwing. init must run before sendSyDiyIntent, because that method
 * uses the activity init stores.
 */
package com.torritor.sy.sdk.core.fun.box;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.torritor.h5.core.web.H5WebView;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.box.entity.BoxIntentEntity;
import com.torritor.sy.sdk.core.fun.box.listener.BoxEvent;
import com.torritor.sy.sdk.core.fun.box.wx.WxBox;

import java.util.Map;

/**
 * 游戏盒子：用 Intent 打开盒子 APP 的页面
 */
public class BoxModule implements BoxEvent {
    public static final String TAG = "sy-box";
    /**
     * 盒子 APP 的包名（页面没有给出包名时）
     */
    public static final String BOX_PACKAGE = "com.torritor.sy.box";
    /**
     * 盒子 APP 打开页面的 action，页面名在 extra "page"
     */
    public static final String ACTION_OPEN_PAGE = BOX_PACKAGE + ".OPEN_PAGE";
    /**
     * Stays null until init is called.
     */
    private Activity activity;

    public BoxModule(UtilFactory utilFactory) {
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new WxBox bound to this module and to the given activity.
     */
    public WxBox getWxBox(Activity activity, H5WebView webView) {
        return new WxBox(this, activity);
    }

    /**
     * 打开盒子 APP 的 page 页面
     */
    public Intent boxIntent(String packageName, String page) {
        // Example: boxIntent(null, "gift") gives action com.torritor.sy.box.OPEN_PAGE, package
        // com.torritor.sy.box and extra page=gift.
        return new Intent(ACTION_OPEN_PAGE)
                .setPackage(packageName != null ? packageName : BOX_PACKAGE)
                .putExtra("page", page);
    }

    /**
     * 按页面给的包名、类名、action 和 extra 发 Intent，原始数据在 extra "data"
     */
    public void sendSyDiyIntent(BoxIntentEntity entity, String data) {
        Intent intent = new Intent(entity.getAction()).setPackage(entity.getPackageName());
        // Setting the class makes the Intent explicit; without a class, the action and package
        // choose the target.
        if (entity.getClassName() != null) {
            intent.setClassName(entity.getPackageName(), entity.getClassName());
        }
        if (entity.getExtras() != null) {
            for (Map.Entry<String, String> extra : entity.getExtras().entrySet()) {
                intent.putExtra(extra.getKey(), extra.getValue());
            }
        }
        // "data" is added after the entity's extras, so an entity extra with that key is replaced.
        start(activity, intent.putExtra("data", data));
    }

    /**
     * Only ActivityNotFoundException is caught; any other failure from startActivity propagates to
     * the caller.
     */
    public void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "start: 没有可以打开的程序 " + intent, e);
        }
    }
}
