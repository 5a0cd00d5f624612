/*
 * Wraps JDK reflection: proxy turns one interface into an object whose calls all reach a handler,
 * and methodInvoke replays such a call on a real target.
 */
package com.torritor.auto.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 代理工具
 */
public final class Auto {

    private Auto() {
    }

    /**
     * 创建一个接口代理，每次调用都交给 handler
     */
    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> clazz, InvocationHandler handler) {
        // clazz must be an interface, and its own class loader defines the proxy.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, handler);
    }

    /**
     * 在 target 上执行 method
     */
    public static Object methodInvoke(Object target, Method method, Object[] args)
            throws InvocationTargetException, IllegalAccessException {
        return method.invoke(target, args);
    }
}
