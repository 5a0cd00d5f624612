/*
 * The constructor receives a UtilFactory and keeps nothing; no methods are defined.
 */
package com.torritor.sy.sdk.core.fun.apk.update;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class ApkUpdateModule implements ApkUpdateEvent {

    public ApkUpdateModule(UtilFactory utilFactory) {
    }
}
