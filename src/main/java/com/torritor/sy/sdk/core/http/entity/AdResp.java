package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 广告服务器的返回体
 */
public class AdResp<T> {
    /**
     * Only "data" is mapped; other keys in the server JSON are ignored by Gson.
     */
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
