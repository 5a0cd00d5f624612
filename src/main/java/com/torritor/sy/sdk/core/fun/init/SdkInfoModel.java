/*
 * Empty interface with no methods, implemented by SdkInfoModelImpl.
 */
package com.torritor.sy.sdk.core.fun.init;

public interface SdkInfoModel {
}
