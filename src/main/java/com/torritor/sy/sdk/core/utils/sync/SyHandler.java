/*
 * Posts runnables to a Handler bound to the given Looper; the shared UI instance targets the main
 * looper and is built when the class loads. The tagged post only adds a debug log line before
 * posting.
 */
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 主线程 Handler
 */
public class SyHandler {
    private static final String TAG = "sy-handler";
    private static final SyHandler UI = new SyHandler(Looper.getMainLooper());
    private final Handler handler;

    public SyHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public static SyHandler getUi() {
        return UI;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * tag 只用于日志
     */
    public void post(String tag, Runnable runnable) {
        Log.d(TAG, "post: " + tag);
        handler.post(runnable);
    }
}
