/*
 * Empty interface that declares no methods.
 */
package com.torritor.sy.sdk.core.factory.model;

public interface Pay {
}
