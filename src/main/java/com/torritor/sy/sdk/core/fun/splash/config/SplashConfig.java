package com.torritor.sy.sdk.core.fun.splash.config;

/**
 * 启动页配置
 */
public interface SplashConfig {
    /**
     * 启动图的资源 id
     */
    int getPictureRes();

    /**
     * 显示时长，毫秒
     */
    long getShowTime();
}
