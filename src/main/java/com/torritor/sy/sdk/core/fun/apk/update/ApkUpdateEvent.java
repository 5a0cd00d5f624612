/*
 * Empty interface with no methods, implemented by ApkUpdateModule.
 */
package com.torritor.sy.sdk.core.fun.apk.update;

public interface ApkUpdateEvent {
}
