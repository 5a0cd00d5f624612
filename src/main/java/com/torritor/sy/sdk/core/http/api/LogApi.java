package com.torritor.sy.sdk.core.http.api;

/**
 * LOG_SERVER 的接口
 */
public interface LogApi {
}
