/*
 * Starts the SDK singleton during the application's onCreate, after the framework's own setup.
 */
package com.torritor.h5.core;

import android.app.Application;

/**
 * 在任何 Activity 之前启动 SDK
 */
public class H5Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        H5SDK.getInstance().init(this);
    }
}
