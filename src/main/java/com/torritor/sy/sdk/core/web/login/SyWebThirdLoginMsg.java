/*
 * Fields only, with no accessors; Gson reads and writes them under their snake_case keys.
 */
package com.torritor.sy.sdk.core.web.login;

import com.google.gson.annotations.SerializedName;

/**
 * 三方登录后服务器返回的手游账号，原样交给 web 端
 */
public class SyWebThirdLoginMsg {
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("access_token")
    private String accessToken;
}
