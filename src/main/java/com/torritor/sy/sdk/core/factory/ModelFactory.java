/*
 * Empty interface with no members to implement.
 */
package com.torritor.sy.sdk.core.factory;

public interface ModelFactory {
}
