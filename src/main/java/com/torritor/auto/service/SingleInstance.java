/*
 * Describes, for annotation processors only, a singleton entry class and the interface it returns.
 * SOURCE retention drops it from class files, so runtime reflection cannot read it.
 */
package com.torritor.auto.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个单例工厂：name 为入口类名，packageName 为入口类的包，
 * implPackageName + implSimpleName 为入口返回的接口，proxy 为是否以代理方式返回
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface SingleInstance {
    String name();

    String packageName();

    String implPackageName();

    String implSimpleName();

    boolean proxy() default false;
}
