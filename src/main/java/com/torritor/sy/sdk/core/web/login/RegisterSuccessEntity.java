/*
 * Gson maps the server's snake_case keys user_id, user_name and password onto these fields. The
 * class has getters only, so its values come from deserialization.
 */
package com.torritor.sy.sdk.core.web.login;

import com.google.gson.annotations.SerializedName;

/**
 * 注册成功消息
 */
public class RegisterSuccessEntity {
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("password")
    private String password;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
