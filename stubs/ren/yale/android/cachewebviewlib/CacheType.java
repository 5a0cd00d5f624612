// Small stand-in for the cachewebviewlib library (ren.yale.android:cachewebviewlib), which no registry serves.
package ren.yale.android.cachewebviewlib;

/**
 * 缓存方式（此替身两种都按扩展名缓存）
 */
public enum CacheType {
    FORCE,
    NORMAL
}
