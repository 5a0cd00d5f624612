package com.torritor.sy.sdk.core.plugin.am;

/**
 * 应用市场登录的结果信息
 */
public class AmLoginInfo {
    /**
     * The name of loginType is sent to the server as login_type.
     */
    private final LoginType loginType;
    private final String openId;
    private final String token;

    public AmLoginInfo(LoginType loginType, String openId, String token) {
        this.loginType = loginType;
        this.openId = openId;
        this.token = token;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
