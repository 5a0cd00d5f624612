/*
 * The constructor receives a UtilFactory and keeps nothing; no methods are defined.
 */
package com.torritor.sy.sdk.core.fun.error.exce;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class SyErrorImpl implements SyErrorEvent {

    public SyErrorImpl(UtilFactory utilFactory) {
    }
}
