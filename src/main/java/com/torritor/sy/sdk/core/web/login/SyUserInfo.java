/*
 * The logged-in user, which Gson maps from the user_id, user_name and access_token keys. Each
 * setter returns this so calls can be chained. The token has a setter but no getter, so it leaves
 * the object only through serialization or reflection.
 */
package com.torritor.sy.sdk.core.web.login;

import com.google.gson.annotations.SerializedName;

/**
 * 当前登录的用户
 */
public class SyUserInfo {
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("access_token")
    private String accessToken;

    public Integer getUserId() {
        return userId;
    }

    public SyUserInfo setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public SyUserInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public SyUserInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
