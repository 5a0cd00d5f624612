/*
 * Opens the box page named by a WxBoxWebApiReq through BoxModule, on the activity given at
 * construction; a null package name falls back to the default box package.
 */
package com.torritor.sy.sdk.core.fun.box.wx;

import android.app.Activity;

import com.torritor.sy.sdk.core.fun.box.BoxModule;

/**
 * 从页面跳到盒子 APP
 */
public class WxBox {
    private final BoxModule boxModule;
    private final Activity activity;

    public WxBox(BoxModule boxModule, Activity activity) {
        this.boxModule = boxModule;
        this.activity = activity;
    }

    public void skipWXBox2Sdk(WxBoxWebApiReq req) {
        boxModule.start(activity, boxModule.boxIntent(req.getPackageName(), req.getPage()));
    }
}
