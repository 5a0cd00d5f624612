package com.torritor.sy.sdk.core.plugin;

import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;

/**
 * 应用市场登录换取手游账号的结果
 */
public interface SyThirdLoginCallback {
    /**
     * loginMsg is the data of a response whose ret is 1.
     */
    void loginSuccess(SyWebThirdLoginMsg loginMsg);

    /**
     * Receives an SyException carrying the server message, or the throwable from the failed
     * request.
     */
    void loginFailure(Throwable e);
}
