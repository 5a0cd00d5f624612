/*
 * Implements VipEvent and Vip; the constructor receives a UtilFactory and stores nothing.
 */
package com.torritor.sy.sdk.core.fun.vip;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.Vip;

public class VipModel implements VipEvent, Vip {

    public VipModel(UtilFactory utilFactory) {
    }
}
