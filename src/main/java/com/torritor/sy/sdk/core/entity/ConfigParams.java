/*
 * Carries no fields; ConfigFactory receives one but keeps nothing from it.
 */
package com.torritor.sy.sdk.core.entity;

public class ConfigParams {
}
