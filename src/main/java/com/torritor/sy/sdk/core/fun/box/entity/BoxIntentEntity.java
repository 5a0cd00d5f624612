/*
 * Gson-mapped description of an arbitrary Intent, read by BoxModule.sendSyDiyIntent; the fields
 * have no setters and are filled from JSON.
 */
package com.torritor.sy.sdk.core.fun.box.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 页面自定义的 Intent
 */
public class BoxIntentEntity {
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("class_name")
    private String className;
    @SerializedName("action")
    private String action;
    /**
     * Null when the JSON has no extras key; the sender then adds no extras.
     */
    @SerializedName("extras")
    private Map<String, String> extras;

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAction() {
        return action;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
