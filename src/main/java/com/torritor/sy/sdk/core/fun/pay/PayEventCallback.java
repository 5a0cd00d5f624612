/*
 * Empty interface with no methods, implemented by PayImpl.
 */
package com.torritor.sy.sdk.core.fun.pay;

public interface PayEventCallback {
}
