/*
 * Sends lifecycle events to a wrapped object by reflection. invoke scans the object's public
 * methods, inherited ones included, for a SyLifecycle annotation whose value matches the event,
 * and calls each match.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 包装一个对象，按 @SyLifecycle 调用它的方法
 */
public class Lifecycle {
    private static final String TAG = "sy-lifecycle";
    private final Object target;

    public Lifecycle(Object target) {
        this.target = target;
    }

    /**
     * 调用 target 上标注为 type 的公开方法；带一个参数的方法收到 activity
     */
    public void invoke(SyLifeType type, Activity activity) {
        for (Method method : target.getClass().getMethods()) {
            SyLifecycle syLifecycle = method.getAnnotation(SyLifecycle.class);
            if (syLifecycle == null || syLifecycle.value() != type) {
                continue;
            }
            try {
                // A method with no parameters is called bare; any other gets the activity as its
                // only argument, so a handler declaring more parameters fails, is logged, and the
                // loop moves on to the next handler.
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else {
                    method.invoke(target, activity);
                }
            } catch (Exception e) {
                Log.e(TAG, "invoke: " + type + " " + method, e);
            }
        }
    }
}
