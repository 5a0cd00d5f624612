/*
 * Constant SplashConfig read by SplashScreenActivity, so every splash that uses it shows the same
 * image for the same time.
 */
package com.torritor.sy.sdk.core.fun.splash.config;

import com.torritor.sy.sdk.core.R;

/**
 * 图片启动页：显示 sy_splash_picture 两秒
 */
public class PictureSplashConfig implements SplashConfig {

    @Override
    public int getPictureRes() {
        return R.drawable.sy_splash_picture;
    }

    @Override
    public long getShowTime() {
        return 2000;
    }
}
