/*
 * Empty interface with no methods, implemented by RedPackets.
 */
package com.torritor.sy.sdk.core.fun.red.packets;

public interface RedPacketEvent {
}
