/*
 * Empty interface with no methods, implemented by BoxModule.
 */
package com.torritor.sy.sdk.core.fun.box.listener;

public interface BoxEvent {
}
