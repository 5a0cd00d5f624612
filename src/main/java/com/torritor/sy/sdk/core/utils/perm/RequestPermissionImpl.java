/*
 * Runs a task once a runtime permission is settled: at once if it is already granted, otherwise
 * after the system reports a result. Pending tasks wait in a list until onRequestPermissionsResult
 * drains it. That method takes no parameters, so Lifecycle.invoke calls it without the activity.
 */
package com.torritor.sy.sdk.core.utils.perm;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.content.pm.PackageManager;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：申请结果返回（无论是否同意）后执行等待的任务
 */
public class RequestPermissionImpl {
    private static final int REQUEST_CODE = 0x5359;
    private final List<Runnable> waiting = new ArrayList<>();

    public RequestPermissionImpl(UtilFactory utilFactory) {
    }

    public void request(Activity activity, String permission, Runnable answered) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            answered.run();
            return;
        }
        waiting.add(answered);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    @SyLifecycle(SyLifeType.onRequestPermissionsResult)
    public void onRequestPermissionsResult() {
        // The list is copied and cleared before anything runs, so a task that calls request again
        // waits for the next result. Every waiting task runs, whatever permission or outcome this
        // result was for.
        List<Runnable> answered = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable runnable : answered) {
            runnable.run();
        }
    }
}
