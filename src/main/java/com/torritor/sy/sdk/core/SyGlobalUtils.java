/*
 * Holds process-wide state in one eagerly created instance: the current UtilFactory, lifecycle
 * registrations and an Event proxy. setUtilFactory must run first, since syUtil, config, event and
 * registerEvent all read what it stores, and they return null or throw before it has run.
 */
package com.torritor.sy.sdk.core;

import com.torritor.auto.service.Auto;
import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.auth.LoginEvent;
import com.torritor.sy.sdk.core.fun.cloudapp.CloudAppEvent;
import com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 全局工具：当前的 UtilFactory、全局生命周期监听和事件
 */
public final class SyGlobalUtils {

    private static final SyGlobalUtils INSTANCE = new SyGlobalUtils();

    private final List<Lifecycle> lifecycleList = new ArrayList<>();
    private UtilFactory utilFactory;
    private SyAutoInstance autoInstance;
    private Event event;

    private SyGlobalUtils() {
    }

    public static SyGlobalUtils instance() {
        return INSTANCE;
    }

    public static UtilFactory syUtil() {
        return INSTANCE.utilFactory;
    }

    public static ConfigFactory config() {
        return syUtil().config();
    }

    /**
     * 每个调用交给为该接口注册的全部对象
     */
    public static Event event() {
        return INSTANCE.event;
    }

    public void setUtilFactory(UtilFactory utilFactory, SyAutoInstance autoInstance) {
        this.utilFactory = utilFactory;
        this.autoInstance = autoInstance;
        // One proxy covers both event interfaces: each call looks up the object for the method's
        // declaring interface through autoInstance and invokes the method on it.
        event = Auto.proxy(Event.class, (proxy, method, args) ->
                Auto.methodInvoke(autoInstance.mapGetForProxy(method.getDeclaringClass()), method, args));
    }

    public UtilFactory getUtilFactory() {
        return utilFactory;
    }

    public void registerLifecycle(Object o) {
        lifecycleList.add(new Lifecycle(o));
    }

    public Collection<Lifecycle> getLifecycleList() {
        return lifecycleList;
    }

    public <T> void registerEvent(Class<T> clazz, T o) {
        // The list for clazz is created on first use; registering the same object twice adds it
        // twice.
        List<Object> list = autoInstance.getMap().get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            autoInstance.getMap().put(clazz, list);
        }
        list.add(o);
    }

    /**
     * Merges both event interfaces, so one proxy, and one event(), serves either.
     */
    public interface Event extends CloudAppEvent, LoginEvent {
    }
}
