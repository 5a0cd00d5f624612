/*
 * The constructor receives a UtilFactory and keeps nothing; no methods are defined.
 */
package com.torritor.sy.sdk.core.fun.init;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class SdkInfoModelImpl implements SdkInfoModel {

    public SdkInfoModelImpl(UtilFactory utilFactory) {
    }
}
