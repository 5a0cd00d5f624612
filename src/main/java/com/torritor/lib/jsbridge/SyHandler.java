/*
 * RUNTIME retention is required: WebBridge reads this annotation by reflection while dispatching
 * each page call, matching value against the called name.
 */
package com.torritor.lib.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记页面可调用的方法，value 为页面调用时使用的名字
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyHandler {
    String value();
}
