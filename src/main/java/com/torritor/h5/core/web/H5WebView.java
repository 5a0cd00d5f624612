/*
 * Sets up a WebBridge in both constructors and exposes it to page script under WebBridge.NAME;
 * create and register pass straight through to that bridge. H5WebViewClient calls onPageLoadFinish
 * when a page finishes, which runs whatever Runnable was last set. saveAccountInfo2Phone renders
 * the current view into a PNG in the shared image collection.
 */
package com.torritor.h5.core.web;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import com.torritor.lib.jsbridge.WebBridge;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;

import java.io.OutputStream;

/**
 * 游戏页面的 WebView，带 js 桥
 */
public class H5WebView extends WebView {
    private static final String TAG = "sy-h5-web";
    private WebBridge bridge;
    private Runnable pageLoadFinish;

    public H5WebView(Context context) {
        super(context);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bridge = new WebBridge(this);
        // The bridge must exist before it is exposed, and the page can reach only its
        // @JavascriptInterface methods.
        addJavascriptInterface(bridge, WebBridge.NAME);
    }

    /**
     * 页面接口的代理，见 WebBridge.create
     */
    public <T> T create(Class<T> clazz) {
        return bridge.create(clazz);
    }

    /**
     * 注册页面可调用的方法组
     */
    public void register(WebBridgeObserver observer) {
        bridge.register(observer);
    }

    /**
     * Replaces any earlier callback; passing null turns the notification off.
     */
    public void setPageLoadFinish(Runnable pageLoadFinish) {
        this.pageLoadFinish = pageLoadFinish;
    }

    /**
     * 页面加载完毕时由 H5WebViewClient 调用
     */
    void onPageLoadFinish() {
        if (pageLoadFinish != null) {
            pageLoadFinish.run();
        }
    }

    /**
     * 把当前页面（显示着新账号）截图存入相册，文件名为 userName.png
     */
    public void saveAccountInfo2Phone(String userName) {
        // Each side is at least 1 pixel, since createBitmap rejects a zero size, so a view not yet
        // laid out still yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, userName + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = getContext().getContentResolver();
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            // Any failure in insert, open or compress is only logged; the caller gets no result
            // either way.
            Log.e(TAG, "saveAccountInfo2Phone: " + userName, e);
        }
    }
}
