/*
 * Lazily creates, under the class lock, one H5SdkApi proxy whose calls all go to a single
 * H5SdkFactory. Every later call returns that same proxy.
 */
package com.torritor.h5.core;

import com.torritor.auto.service.Auto;

/**
 * H5SdkFactory 的单例入口（见 H5SdkFactory 上的 @SingleInstance）
 */
public final class H5SDK {

    private static H5SdkApi instance;

    private H5SDK() {
    }

    public static synchronized H5SdkApi getInstance() {
        if (instance == null) {
            instance = Auto.proxy(H5SdkApi.class, new H5SdkFactory());
        }
        return instance;
    }
}
