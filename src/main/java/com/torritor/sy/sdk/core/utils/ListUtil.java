package com.torritor.sy.sdk.core.utils;

import java.util.Collection;

public final class ListUtil {
    private ListUtil() {
    }

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
