// Small stand-in for the cachewebviewlib library (ren.yale.android:cachewebviewlib), which no registry serves.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * 按扩展名缓存 GET 资源：命中读缓存文件，未命中用 OkHttp 下载后存入缓存
 * （此替身不限缓存大小，CacheType 不影响行为）
 */
public class WebViewCacheInterceptor {
    private static final String TAG = "web-cache";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final File cachePath;
    private final CacheExtensionConfig config;

    WebViewCacheInterceptor(Builder builder) {
        cachePath = builder.cachePath;
        config = builder.config;
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        Uri url = request.getUrl();
        String scheme = url.getScheme();
        String name = url.getLastPathSegment();
        if (!"GET".equalsIgnoreCase(request.getMethod()) || name == null || name.lastIndexOf('.') < 0
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return null;
        }
        String mimeType = config.getMimeType(name.substring(name.lastIndexOf('.') + 1));
        if (mimeType == null) {
            return null;
        }
        File file = new File(cachePath, ByteString.encodeUtf8(url.toString()).md5().hex());
        try {
            if (!file.isFile() && !download(url.toString(), file)) {
                return null;
            }
            return new WebResourceResponse(mimeType, "UTF-8", 200, "OK",
                    Collections.singletonMap("Access-Control-Allow-Origin", "*"), new FileInputStream(file));
        } catch (IOException e) {
            Log.w(TAG, "interceptRequest: " + url, e);
            return null;
        }
    }

    private boolean download(String url, File file) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.code() != 200) {
                return false;
            }
            cachePath.mkdirs();
            File temp = File.createTempFile(file.getName(), ".tmp", cachePath);
            try (BufferedSink sink = Okio.buffer(Okio.sink(temp))) {
                sink.writeAll(response.body().source());
            } catch (IOException e) {
                temp.delete();
                throw e;
            }
            boolean renamed = temp.renameTo(file);
            temp.delete();
            return renamed || file.isFile();
        }
    }

    public static class Builder {
        private File cachePath;
        private long cacheSize;
        private CacheType cacheType = CacheType.FORCE;
        private CacheExtensionConfig config = new CacheExtensionConfig();

        public Builder(Context context) {
            cachePath = new File(context.getCacheDir(), "web_cache");
        }

        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig config) {
            this.config = config;
            return this;
        }
    }
}
