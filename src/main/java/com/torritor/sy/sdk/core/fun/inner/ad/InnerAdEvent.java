/*
 * Empty interface with no methods, implemented by InnerAdModuleImpl.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

public interface InnerAdEvent {
}
