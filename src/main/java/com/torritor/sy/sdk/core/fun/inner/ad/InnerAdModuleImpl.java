/*
 * Implements InnerAdEvent and StimulateAdApi; the constructor receives a UtilFactory and stores
 * nothing.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;

public class InnerAdModuleImpl implements InnerAdEvent, StimulateAdApi {

    public InnerAdModuleImpl(UtilFactory utilFactory) {
    }
}
