/*
 * Proxied by WebBridge.create: init returns a JsCall to send later, while the void methods run
 * their window functions at once.
 */
package com.torritor.h5.core.web;

import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.lib.jsbridge.JsCall;

/**
 * app 调用的页面函数
 */
public interface H5WebViewLoginApi {
    JsCall init(H5WebInit init);

    void deviceFlip();

    void backGameFromAliPay();

    void checkOrderState();

    void closeOrderFrame();
}
