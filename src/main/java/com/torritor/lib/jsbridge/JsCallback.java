/*
 * Receives, as a string, the value evaluateJavascript reports for a sent page call.
 */
package com.torritor.lib.jsbridge;

/**
 * 页面函数的返回值回调
 */
public interface JsCallback {
    void onResult(String data);
}
