package com.torritor.sy.sdk.core.plugin.cloudapp;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.fun.cloudapp.CloudAppEvent;
import com.torritor.sy.sdk.core.plugin.PluginSlot;

/**
 * 云游戏插件槽，插件（一个 CloudAppEvent）类名在 meta-data SY_CLOUD_APP_PLUGIN
 */
public final class CloudApp {
    private static final PluginSlot SLOT = new PluginSlot("SY_CLOUD_APP_PLUGIN");
    /**
     * With no plugin, every CloudAppEvent call does nothing and returns null or a zero default.
     */
    private static final CloudAppEvent INSTANCE = Auto.proxy(CloudAppEvent.class, SLOT);

    private CloudApp() {
    }

    public static CloudAppEvent singleInstance() {
        return INSTANCE;
    }

    public static boolean isLive() {
        return SLOT.isLive();
    }
}
