/*
 * Reporting contract; activeForPermCheck does nothing by default, so implementers may leave it
 * out.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;

/**
 * 数据上报
 */
public interface DataReport {
    void reportedData(Report report, RoleMessage roleMessage);

    /**
     * 权限询问完毕后激活
     */
    default void activeForPermCheck(Activity activity) {
    }
}
