package com.torritor.lib.jsbridge.register;

/**
 * 注册到 WebView 的方法组，其中 @SyHandler 方法可被页面调用
 */
public interface WebBridgeObserver {
}
