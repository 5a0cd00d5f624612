/*
 * Callback that SplashScreenActivity runs after it has closed itself.
 */
package com.torritor.sy.sdk.core.fun.splash;

/**
 * 启动页结束的回调
 */
public interface SplashFinish {
    void onFinish();
}
