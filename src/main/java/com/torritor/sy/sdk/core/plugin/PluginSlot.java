package com.torritor.sy.sdk.core.plugin;

import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 插件槽：插件类名来自 manifest meta-data，application 已知后第一次调用时创建插件。
 * 接口调用转给插件；没有插件时什么也不做，返回 null（基本类型返回默认值）。
 * 插件加载前收到的 setUtilFactory 在加载后补给插件。
 */
public class PluginSlot implements InvocationHandler {
    /**
     * Slots are not synchronised; plugin() checks and sets loaded without a lock.
     */
    public static final String TAG = "sy-plugin";
    private final String metaDataName;
    private boolean loaded;
    private Object plugin;
    private Method setUtilFactory;
    private Object utilFactory;

    public PluginSlot(String metaDataName) {
        this.metaDataName = metaDataName;
    }

    /**
     * 插件，没有时为 null
     */
    public Object plugin() {
        // Loading waits until the util factory and its application exist; calls before that return
        // defaults, and loading is tried again on the next call.
        UtilFactory util = SyGlobalUtils.syUtil();
        if (!loaded && util != null && util.application() != null) {
            // Set before the attempt, so a missing or failing class is tried only once.
            loaded = true;
            String className = util.getMetaData(metaDataName, null);
            if (className != null) {
                try {
                    // The plugin class needs a no-argument constructor; any failure is logged and
                    // the slot stays empty.
                    Object o = Class.forName(className).getDeclaredConstructor().newInstance();
                    if (setUtilFactory != null) {
                        // Replays a setUtilFactory call that arrived before the plugin existed.
                        Auto.methodInvoke(o, setUtilFactory, new Object[]{utilFactory});
                    }
                    plugin = o;
                } catch (Exception e) {
                    Log.e(TAG, "plugin: " + metaDataName + " = " + className, e);
                }
            }
        }
        return plugin;
    }

    public boolean isLive() {
        return plugin() != null;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods are answered here, so equals, hashCode and toString never load or reach
        // the plugin.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    // Uses the field, not plugin(), so toString does not trigger loading.
                    return metaDataName + "[" + plugin + "]";
            }
        }
        // Recorded before forwarding so the value can be replayed to a plugin loaded later.
        if ("setUtilFactory".equals(method.getName())) {
            setUtilFactory = method;
            utilFactory = args[0];
        }
        Object target = plugin();
        if (target == null) {
            Class<?> type = method.getReturnType();
            // The single element of a new primitive array is the type's zero value, for example
            // false or 0. void is excluded because an array of void cannot be created.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        try {
            return Auto.methodInvoke(target, method, args);
        } catch (InvocationTargetException e) {
            // Rethrows the plugin's own exception instead of the reflection wrapper.
            throw e.getCause();
        }
    }
}
