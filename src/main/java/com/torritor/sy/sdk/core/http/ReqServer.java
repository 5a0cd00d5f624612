/*
 * Names each backend a service can be created against and turns a name-keyed address map into one
 * keyed by constant.
 */
package com.torritor.sy.sdk.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求服务器
 *
 */
public enum ReqServer {

    SY_SERVER,
    WEB_SERVER,
    AD_SERVER,
    AD_PATCH_SERVER,

    /**
     * 日志使用的
     */
    LOG_SERVER,
    /**
     * ipV6 服务器
     */
    SY_IPV6_SERVER,

    CLOUD_APP_SERVER;


    /**
     * Every constant gets an entry: a name missing from map maps to null, and keys matching no
     * constant are dropped.
     */
    public static HashMap<ReqServer, String> makeReqServerMap(Map<String, String> map) {
        HashMap<ReqServer, String> result = new HashMap<>();
        for (ReqServer value : ReqServer.values()) {
            result.put(value, map.get(value.name()));
        }
        return result;
    }

}
