package com.torritor.sy.sdk.core.plugin.am;

/**
 * 应用市场登录回调
 */
public interface AppMarketLoginCallback {
    /**
     * Also receives logins the SDK did not start, once set through preloadAppMarketLoginCallback.
     */
    void onLoginResult(LoginResult result, AmLoginInfo info);
}
