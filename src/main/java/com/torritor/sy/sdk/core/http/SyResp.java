/*
 * Gson-mapped response envelope with a ret code, a msg text and a data payload typed by T; ret is
 * an Integer, so it is null when the key is missing.
 */
package com.torritor.sy.sdk.core.http;

import com.google.gson.annotations.SerializedName;

/**
 * 手游服务器的返回体
 */
public class SyResp<T> {
    @SerializedName("ret")
    private Integer ret;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public Integer getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
