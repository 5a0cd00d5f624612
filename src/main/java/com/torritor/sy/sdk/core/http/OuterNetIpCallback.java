/*
 * Receives the outer IP, which can be empty when none has been fetched yet.
 */
package com.torritor.sy.sdk.core.http;

public interface OuterNetIpCallback {
    void onOuterNetIp(String ip);
}
