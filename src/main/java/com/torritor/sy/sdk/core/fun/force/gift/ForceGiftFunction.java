/*
 * The constructor receives a UtilFactory and keeps nothing; no methods are defined.
 */
package com.torritor.sy.sdk.core.fun.force.gift;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class ForceGiftFunction implements SyForceGiftEvent {

    public ForceGiftFunction(UtilFactory utilFactory) {
    }
}
