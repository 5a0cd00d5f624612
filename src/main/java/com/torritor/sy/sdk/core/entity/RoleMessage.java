/*
 * A mutable role record built by chaining: every setter returns this, so new
 * RoleMessage().setRoleId(id).setLevel(3) fills two fields in one expression.
 */
package com.torritor.sy.sdk.core.entity;

import java.util.Date;

/**
 * 角色信息
 */
public class RoleMessage {
    private String appKey;
    private String roleId;
    private String roleName;
    private String serverId;
    /**
     * Boxed like vipLevel, so an unset level stays null rather than 0.
     */
    private Integer level;
    private Integer vipLevel;
    /**
     * A Date, unlike the string server_created_at in WebRoleMessage, so callers converting between
     * them must parse that string.
     */
    private Date serverCreatedTime;

    public RoleMessage setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public RoleMessage setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public RoleMessage setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public RoleMessage setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public RoleMessage setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public RoleMessage setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public RoleMessage setServerCreatedTime(Date serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
        return this;
    }
}
