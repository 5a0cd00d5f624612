/*
 * Gson maps the page's role JSON onto these fields by key. Absent keys stay null, including the
 * two levels, which are boxed Integers.
 */
package com.torritor.h5.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 页面上报的角色信息
 */
public class WebRoleMessage {
    /**
     * Kept as the raw string from the page; nothing here turns it into a date.
     */
    @SerializedName("server_created_at")
    private String serverCreatedAt;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("role_level")
    private Integer roleLevel;
    @SerializedName("vip_level")
    private Integer vipLevel;

    public String getServerCreatedAt() {
        return serverCreatedAt;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public Integer getRoleLevel() {
        return roleLevel;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }
}
