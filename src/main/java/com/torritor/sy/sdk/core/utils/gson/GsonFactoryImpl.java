/*
 * Serializes any object to JSON through a single Gson instance that lives as long as this module.
 */
package com.torritor.sy.sdk.core.utils.gson;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.listener.UtilModule;

public class GsonFactoryImpl implements UtilModule {
    private final Gson gson = new Gson();

    public String toJson(Object o) {
        return gson.toJson(o);
    }
}
