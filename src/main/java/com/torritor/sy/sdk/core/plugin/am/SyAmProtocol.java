package com.torritor.sy.sdk.core.plugin.am;

/**
 * 用户协议和隐私政策的链接
 */
public class SyAmProtocol {
    /**
     * Either link stays null until a plugin sets it.
     */
    private String userProtocol;
    private String privateProtocol;

    public String getUserProtocol() {
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    public String getPrivateProtocol() {
        return privateProtocol;
    }

    public void setPrivateProtocol(String privateProtocol) {
        this.privateProtocol = privateProtocol;
    }
}
