/*
 * Holds a login result (access token, user id, username and password) under the snake_case keys
 * Gson reads and writes through SerializedName. Keys differ from field names; for example,
 * password maps to "user_passwords". Setters return this for chaining, and no value is checked, so
 * any field may stay null.
 */
package com.torritor.h5.core.bean;

import com.google.gson.annotations.SerializedName;

public class WebLoginSuccessMessage {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String username;
    @SerializedName("user_passwords")
    private String password;

    public String getAccessToken() {
        return accessToken;
    }

    public WebLoginSuccessMessage setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public WebLoginSuccessMessage setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public WebLoginSuccessMessage setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public WebLoginSuccessMessage setPassword(String password) {
        this.password = password;
        return this;
    }
}
