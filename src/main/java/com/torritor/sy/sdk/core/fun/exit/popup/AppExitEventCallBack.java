/*
 * Empty interface with no methods, implemented by AppExitImpl.
 */
package com.torritor.sy.sdk.core.fun.exit.popup;

public interface AppExitEventCallBack {
}
