/*
 * Declares no members; it exists only to tie WaitQueue to the WaitQueueEvent type.
 */
package com.torritor.sy.sdk.core.utils.wait.queue;

public class WaitQueue implements WaitQueueEvent {
}
