/*
 * Declares the page function that receives a third-party login account.
 */
package com.torritor.sy.sdk.core.web.login;

import com.torritor.lib.jsbridge.JsCall;

/**
 * 登录页面的函数
 */
public interface WebViewLoginApi {
    JsCall thirdPartyLogins(SyWebThirdLoginMsg msg);
}
