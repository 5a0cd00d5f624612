package com.torritor.sy.sdk.core.plugin.am;

/**
 * 应用市场登录方式
 */
public enum LoginType {
    /**
     * Constant names are sent to the server as login_type; renaming one changes the request.
     */
    YYB_QQ,
    YYB_WECHAT,
    NORMAL
}
