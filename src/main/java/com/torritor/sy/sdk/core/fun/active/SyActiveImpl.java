/*
 * The constructor receives a UtilFactory and keeps nothing; no methods are defined.
 */
package com.torritor.sy.sdk.core.fun.active;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class SyActiveImpl implements SyActiveEvent {

    public SyActiveImpl(UtilFactory utilFactory) {
    }
}
