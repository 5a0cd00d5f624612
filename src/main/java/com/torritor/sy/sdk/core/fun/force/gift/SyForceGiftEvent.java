/*
 * Empty interface with no methods, implemented by ForceGiftFunction.
 */
package com.torritor.sy.sdk.core.fun.force.gift;

public interface SyForceGiftEvent {
}
