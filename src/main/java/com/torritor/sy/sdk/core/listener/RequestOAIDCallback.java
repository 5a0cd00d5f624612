package com.torritor.sy.sdk.core.listener;

/**
 * Receives the OAID; BaseMessageFactoryImpl always passes an empty string.
 */
public interface RequestOAIDCallback {
    void onOAID(String oaid);
}
