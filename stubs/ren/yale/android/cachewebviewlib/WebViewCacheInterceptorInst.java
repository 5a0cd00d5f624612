// Small stand-in for the cachewebviewlib library (ren.yale.android:cachewebviewlib), which no registry serves.
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * 全局的缓存拦截器，后一次 init 替换前一次
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private volatile WebViewCacheInterceptor interceptor;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        interceptor = new WebViewCacheInterceptor(builder);
    }

    /**
     * 未 init 或不缓存的请求返回 null，交给 WebView
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request);
    }
}
