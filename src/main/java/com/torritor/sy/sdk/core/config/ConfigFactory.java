/*
 * Stores the logged-in user as one JSON string under user_info, in the sy_config preferences
 * obtained through the UtilFactory, and derives login state from it. A user counts as logged in
 * when that JSON parses to a user whose id is not null.
 */
package com.torritor.sy.sdk.core.config;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.UtilModule;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

/**
 * SDK 配置和当前用户，保存在 SharedPreferences
 */
public class ConfigFactory implements UtilModule {
    private static final String SP_NAME = "sy_config";
    private static final String USER_INFO = "user_info";
    private final UtilFactory utilFactory;

    public ConfigFactory(UtilFactory utilFactory, ConfigParams configParams) {
        this.utilFactory = utilFactory;
    }

    private SharedPreferences sp() {
        return utilFactory.activity().sp(SP_NAME);
    }

    public void saveUserInfo(SyUserInfo userInfo) {
        // apply writes in the background, but reads through the same preferences see the new value
        // at once.
        sp().edit().putString(USER_INFO, utilFactory.toJson(userInfo)).apply();
    }

    private SyUserInfo getUserInfo() {
        // With nothing saved, getString returns null, and Gson turns a null string into a null
        // user.
        return new Gson().fromJson(sp().getString(USER_INFO, null), SyUserInfo.class);
    }

    public void clearUserInfo() {
        sp().edit().remove(USER_INFO).apply();
    }

    public boolean isLogin() {
        return getUserId() != null;
    }

    public Integer getUserId() {
        SyUserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    /**
     * 保存了用户时自动登录
     */
    public boolean isSelectAutoLogin() {
        return isLogin();
    }

    /**
     * 应用市场配置：有应用市场插件时支持三方平台，平台来自 meta-data SY_APP_MARKET_TYPE
     */
    public AppMarket.Config getAppMarketConfig() {
        String type = utilFactory.getMetaData("SY_APP_MARKET_TYPE", null);
        // valueOf needs the meta-data text to match an AppMarketType constant exactly, or it
        // throws IllegalArgumentException; an absent value gives a null type.
        return new AppMarket.Config(AppMarket.isLive(), type == null ? null : AppMarketType.valueOf(type));
    }
}
