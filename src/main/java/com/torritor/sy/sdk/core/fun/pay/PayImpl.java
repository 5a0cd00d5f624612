/*
 * Implements UtilModule, PayEventCallback and Pay; the constructor receives a UtilFactory and
 * stores nothing.
 */
package com.torritor.sy.sdk.core.fun.pay;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.Pay;
import com.torritor.sy.sdk.core.listener.UtilModule;

public class PayImpl implements UtilModule, PayEventCallback, Pay {

    public PayImpl(UtilFactory utilFactory) {
    }
}
