/*
 * Gson-mapped request that names the target package and page; WxBox passes both to
 * BoxModule.boxIntent.
 */
package com.torritor.sy.sdk.core.fun.box.wx;

import com.google.gson.annotations.SerializedName;

/**
 * 页面请求打开的盒子页面
 */
public class WxBoxWebApiReq {
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("page")
    private String page;

    public String getPackageName() {
        return packageName;
    }

    public String getPage() {
        return page;
    }
}
