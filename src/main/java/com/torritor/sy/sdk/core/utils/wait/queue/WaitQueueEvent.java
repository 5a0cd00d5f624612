/*
 * Marker interface with no methods, implemented by WaitQueue.
 */
package com.torritor.sy.sdk.core.utils.wait.queue;

public interface WaitQueueEvent {
}
