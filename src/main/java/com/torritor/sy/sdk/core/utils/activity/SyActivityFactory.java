package com.torritor.sy.sdk.core.utils.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.listener.UtilModule;

/**
 * Application 相关工具
 */
public class SyActivityFactory implements UtilModule, ApplicationInit {
    private Application application;

    /**
     * The factory argument is not kept.
     */
    public SyActivityFactory(UtilFactory utilFactory) {
    }

    @Override
    public void init(Application application) {
        this.application = application;
    }

    /**
     * Needs init to have run first; before that, application is null.
     */
    public SharedPreferences sp(String name) {
        return application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
