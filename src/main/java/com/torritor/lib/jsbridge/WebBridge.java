/*
 * Dispatches page calls and builds app-to-page calls. When call arrives off the main thread, it
 * hands handle to the main thread and blocks until it returns. handle finds the first @SyHandler
 * method with the page's name among the registered observers and fills its arguments through args.
 * create builds proxies whose methods become window function scripts, which evaluate runs on the
 * main thread.
 */
package com.torritor.lib.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.torritor.auto.service.Auto;
import com.torritor.lib.jsbridge.register.DataBody;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

/**
 * 页面与 app 的桥：页面通过 SyBridge.call(name, data) 调用 @SyHandler 方法，
 * app 通过 create 出的接口调用页面的 window 函数
 */
public class WebBridge {
    public static final String NAME = "SyBridge";
    private static final String TAG = "sy-js-bridge";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final List<WebBridgeObserver> observers = new CopyOnWriteArrayList<>();
    private final WebView webView;

    public WebBridge(WebView webView) {
        this.webView = webView;
    }

    public void register(WebBridgeObserver observer) {
        observers.add(observer);
    }

    /**
     * 页面调用入口，在主线程执行 name 对应的方法，返回其 String 结果
     */
    @JavascriptInterface
    public String call(String name, String data) {
        FutureTask<String> task = new FutureTask<>(() -> handle(name, data));
        // On the main thread the task runs inline; posting it there and then waiting in get would
        // block the very thread that must run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
        try {
            // Blocks the caller until the task finishes; a failure or interruption is logged and
            // the page gets null.
            return task.get();
        } catch (Exception e) {
            Log.e(TAG, "call: " + name, e);
            return null;
        }
    }

    private String handle(String name, String data) {
        // Observers are searched in registration order, and only public methods count. The first
        // name match wins, so the same name in a later observer is never reached.
        for (WebBridgeObserver observer : observers) {
            for (Method method : observer.getClass().getMethods()) {
                SyHandler syHandler = method.getAnnotation(SyHandler.class);
                if (syHandler == null || !syHandler.value().equals(name)) {
                    continue;
                }
                try {
                    Object result = method.invoke(observer, args(method, data));
                    // Only String results go back to the page; void or any other type becomes
                    // null.
                    return result instanceof String ? (String) result : null;
                } catch (Exception e) {
                    Log.e(TAG, "handle: " + name + " " + data, e);
                    return null;
                }
            }
        }
        Log.w(TAG, "handle: no handler " + name);
        return null;
    }

    private Object[] args(Method method, String data) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // A String parameter takes the raw data by default. @ToJson overrides that with a
            // parse, and @DataBody forces raw data even for other types.
            boolean raw = types[i] == String.class;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ToJson) {
                    args[i] = gson.fromJson(data, method.getGenericParameterTypes()[i]);
                    raw = false;
                    break;
                }
                raw |= annotation instanceof DataBody;
            }
            // Parameters with neither an annotation nor the String type stay null. For a primitive
            // parameter, that makes invoke throw, which handle logs and answers with null.
            if (raw) {
                args[i] = data;
            }
        }
        return args;
    }

    /**
     * 页面接口的代理：方法名即页面 window 上的函数名，参数以 json 传入
     */
    public <T> T create(Class<T> clazz) {
        return Auto.proxy(clazz, (proxy, method, args) -> {
            // Object methods such as toString or hashCode are answered by the bridge itself rather
            // than turned into scripts.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            StringBuilder script = new StringBuilder("window.").append(method.getName()).append('(');
            for (int i = 0; args != null && i < args.length; i++) {
                // Each argument is JSON-encoded, so a no-argument deviceFlip gives
                // window.deviceFlip(), and a method f taking "a" and 2 gives window.f("a",2).
                script.append(i == 0 ? "" : ",").append(gson.toJson(args[i]));
            }
            String js = script.append(')').toString();
            JsCall call = new JsCall() {
                @Override
                public void invoke() {
                    invoke(null);
                }

                @Override
                public void invoke(JsCallback callback) {
                    evaluate(js, callback);
                }
            };
            // Returning JsCall defers sending. Any other method sends at once and yields null,
            // which a primitive return type cannot accept.
            if (method.getReturnType() == JsCall.class) {
                return call;
            }
            call.invoke();
            return null;
        });
    }

    private void evaluate(String js, JsCallback callback) {
        Log.d(TAG, "evaluate: " + js);
        Runnable run = () -> webView.evaluateJavascript(js, callback == null ? null : callback::onResult);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }
}
