package com.torritor.sy.sdk.core.plugin.am;

/**
 * 应用市场平台
 */
public enum AppMarketType {
    /**
     * 应用宝
     */
    YYB
}
