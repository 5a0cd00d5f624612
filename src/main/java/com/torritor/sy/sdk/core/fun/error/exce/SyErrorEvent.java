/*
 * Empty interface with no methods, implemented by SyErrorImpl.
 */
package com.torritor.sy.sdk.core.fun.error.exce;

public interface SyErrorEvent {
}
