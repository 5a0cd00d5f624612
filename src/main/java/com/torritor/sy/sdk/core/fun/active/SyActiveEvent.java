/*
 * Empty interface with no methods, implemented by SyActiveImpl.
 */
package com.torritor.sy.sdk.core.fun.active;

public interface SyActiveEvent {
}
