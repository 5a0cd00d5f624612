/*
 * Empty interface with no methods, implemented by AntiAddictionImpl.
 */
package com.torritor.sy.sdk.core.fun.anti.addiction;

public interface SyAntiAddictionEvent {
}
