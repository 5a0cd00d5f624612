/*
 * Shows a full-screen image and closes after a set time. show stores the config and the callback
 * in static fields and then starts the activity, whose onCreate reads them. Launching the activity
 * any other way leaves splashConfig null.
 */
package com.torritor.sy.sdk.core.fun.splash.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;

/**
 * 全屏显示启动图，到时关闭后回调
 */
public class SplashScreenActivity extends Activity {
    /**
     * These fields are static, so a second show call before onCreate replaces the first config and
     * callback.
     */
    private static SplashConfig splashConfig;
    private static SplashFinish splashFinish;

    public static void show(Activity activity, SplashConfig config, SplashFinish finish) {
        splashConfig = config;
        splashFinish = finish;
        activity.startActivity(new Intent(activity, SplashScreenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(splashConfig.getPictureRes());
        setContentView(imageView);
        // The callback is copied now, so the delayed task runs this one even if show is called
        // again later.
        SplashFinish finish = splashFinish;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The activity finishes before the callback runs.
            finish();
            finish.onFinish();
        }, splashConfig.getShowTime());
    }
}
