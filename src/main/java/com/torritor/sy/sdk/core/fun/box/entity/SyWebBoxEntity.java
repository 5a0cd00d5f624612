/*
 * Gson-mapped box request read by BtBox. When package_name is null, the default box package is
 * used. game_id becomes an intent extra, and route names the page for the one-key jump.
 */
package com.torritor.sy.sdk.core.fun.box.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 页面请求打开盒子时带的数据
 */
public class SyWebBoxEntity {
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("game_id")
    private String gameId;
    /**
     * 一键跳转的页面
     */
    @SerializedName("route")
    private String route;

    public String getPackageName() {
        return packageName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getRoute() {
        return route;
    }
}
