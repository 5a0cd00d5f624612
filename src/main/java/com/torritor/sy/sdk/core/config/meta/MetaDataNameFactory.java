/*
 * Supplies the meta-data keys to read for the app key, key version, secret and SDK status.
 */
package com.torritor.sy.sdk.core.config.meta;

/**
 * manifest meta-data 的名字
 */
public interface MetaDataNameFactory {
    String appKeyName();

    String appKeyVersion();

    String appSecretName();

    String sdkStatusName();
}
