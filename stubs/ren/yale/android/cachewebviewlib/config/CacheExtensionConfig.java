// Small stand-in for the cachewebviewlib library (ren.yale.android:cachewebviewlib), which no registry serves.
package ren.yale.android.cachewebviewlib.config;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 可缓存的扩展名及其 MIME 类型
 */
public class CacheExtensionConfig {
    private final Map<String, String> extensions = new HashMap<>();

    public CacheExtensionConfig() {
        String[] defaults = {
                "js", "application/javascript", "css", "text/css", "html", "text/html",
                "json", "application/json", "png", "image/png", "jpg", "image/jpeg",
                "jpeg", "image/jpeg", "gif", "image/gif", "webp", "image/webp",
                "svg", "image/svg+xml", "ico", "image/x-icon", "woff", "font/woff",
                "woff2", "font/woff2", "ttf", "font/ttf", "mp3", "audio/mpeg"};
        for (int i = 0; i < defaults.length; i += 2) {
            extensions.put(defaults[i], defaults[i + 1]);
        }
    }

    public CacheExtensionConfig removeExtension(String extension) {
        extensions.remove(extension.toLowerCase(Locale.ROOT));
        return this;
    }

    /**
     * 可缓存时返回 MIME 类型，否则 null
     */
    public String getMimeType(String extension) {
        return extensions.get(extension.toLowerCase(Locale.ROOT));
    }
}
