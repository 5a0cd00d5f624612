package com.torritor.sy.sdk.core.http.converter.gson;

import java.io.IOException;

/**
 * 返回体不是期望的 JSON
 */
public class RespJsonSyntaxException extends IOException {
    /**
     * Keeps the raw body text so a failed parse can still be logged or shown with what the server
     * actually sent.
     */
    private final String responseBody;

    public RespJsonSyntaxException(String responseBody, Throwable cause) {
        super(cause);
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
