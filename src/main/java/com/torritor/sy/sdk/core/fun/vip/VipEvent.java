/*
 * Empty interface with no methods, implemented by VipModel.
 */
package com.torritor.sy.sdk.core.fun.vip;

public interface VipEvent {
}
