/*
 * Empty interface that declares no methods.
 */
package com.torritor.sy.sdk.core.fun.floatball;

public interface FloatBall {
}
