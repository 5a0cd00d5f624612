/*
 * A built but unsent page call; invoke sends it, optionally with a callback for the result.
 */
package com.torritor.lib.jsbridge;

/**
 * 一次待发送的页面调用，invoke 时才发送
 */
public interface JsCall {
    void invoke();

    void invoke(JsCallback callback);
}
