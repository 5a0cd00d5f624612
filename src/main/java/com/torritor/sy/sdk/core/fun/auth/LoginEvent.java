package com.torritor.sy.sdk.core.fun.auth;

/**
 * 登录事件
 */
public interface LoginEvent {
    /**
     * 退出登录
     *
     * @param switchAccount 是否为切换账号
     * @param tokenExpired  是否因 token 失效
     */
    void logout(boolean switchAccount, boolean tokenExpired);
}
