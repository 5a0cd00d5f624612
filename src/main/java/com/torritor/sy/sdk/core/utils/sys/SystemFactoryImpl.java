/*
 * Reports whether a package is installed by asking the package manager for its info.
 */
package com.torritor.sy.sdk.core.utils.sys;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.UtilModule;

/**
 * 系统相关工具
 */
public class SystemFactoryImpl implements UtilModule {

    public SystemFactoryImpl(UtilFactory utilFactory) {
    }

    /**
     * 判断应用是否已安装
     */
    public boolean checkApplicationIsInstall(Context context, String packageName) {
        try {
            // Flag 0 requests no extra details; only whether the lookup succeeds matters, and a
            // NameNotFoundException means the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
