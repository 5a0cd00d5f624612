/*
 * Empty interface that declares no methods.
 */
package com.torritor.sy.sdk.core.fun;

public interface SyEventCallback {
}
