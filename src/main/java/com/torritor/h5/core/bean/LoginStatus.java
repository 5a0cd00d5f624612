/*
 * Holds the page's login_status string as Gson reads it; it is null when that key is absent.
 */
package com.torritor.h5.core.bean;

import com.google.gson.annotations.SerializedName;

public class LoginStatus {
    @SerializedName("login_status")
    private String loginStatus;

    public String getLoginStatus() {
        return loginStatus;
    }
}
