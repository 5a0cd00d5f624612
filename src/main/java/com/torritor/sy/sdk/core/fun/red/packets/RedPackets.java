/*
 * The constructor receives a UtilFactory and keeps nothing; no methods are defined.
 */
package com.torritor.sy.sdk.core.fun.red.packets;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class RedPackets implements RedPacketEvent {

    public RedPackets(UtilFactory utilFactory) {
    }
}
