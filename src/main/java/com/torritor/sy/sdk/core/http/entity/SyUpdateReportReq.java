/*
 * Request body for reporting a game role's current state, mapped to JSON by Gson: user id and
 * access token, app key and version code, device id, type, network and time, then server, role,
 * VIP level, guild and currency balance. Every field is a boxed or reference type, so anything not
 * set stays null and, with Gson's default settings, is omitted from the JSON. Nothing in the class
 * checks the fields its notes mark as required, and setters return this so a report can be built
 * in one chain.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 将更新的角色信息报送接口
 */
public class SyUpdateReportReq {

    /**
     * 必填 使用单点登录接口
     * 无默认值
     */
    @SerializedName("user_id")
    private Integer userId;

    /**
     * 【必填】用户登录成功后的TOKEN
     * 无默认值
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * 必填 请求IP使用
     * 无默认值
     */
    @SerializedName("appkey")
    private String appKey;

    /**
     * 必填 版本号用于请求IP 跟登录sdk版本一致
     * 版本号
     */
    @SerializedName("appkey_version_code")
    private String appkeyVersionCode;

    /**
     * 【选填】可选值 如果为 ios，根据服务器配置 appkey 对应的appid动态处理，如果需要获取真实设备ID，需要在sdk 初始化时设置 立即激活
     * 如果为 android,则使用Android 设备ID（可能需要自己生成uuid）
     */
    @SerializedName("device_id")

    private String deviceId;

    /**
     * 【选填】第二设备ID
     */
    @SerializedName("device_id_second")
    private String deviceIdSecond;
    /**
     * 【必填】cloud 使用客户端 phone,平板 pad 等
     */
    @SerializedName("device_type")
    private String deviceType;

    /**
     * 【必填】网络情况 断网 定时补报的时候是有可能断网的 默认值 手机类型
     */
    @SerializedName("network")
    private String network;

    /**
     * 【必填】报送角色信息的时间
     */
    @SerializedName("device_time")
    private Long deviceTime;

    /**
     * 【选填】最新的游戏版本号
     */
    @SerializedName("game_version")
    private String gameVersion;

    /**
     * 【选填】扩展参数
     */
    @SerializedName("extra_data")
    private String extraData;

    /**
     * 【选填】 服务器编号，服务器的标志
     */
    @SerializedName("server_id")
    private String serverId;

    /**
     * 【必填】 服务器名称
     */
    @SerializedName("server_name")
    private String serverName;

    /**
     * 【必填】 角色编号，角色在服务器中的ID
     */
    @SerializedName("role_id")
    private String roleId;

    /**
     * 【必填】角色名称
     */
    @SerializedName("role_name")
    private String roleName;

    /**
     * 【必填】角色等级
     * 请传入数字
     */
    @SerializedName("role_level")
    private Integer roleLevel;

    /**
     * 【选填】角色VIP等级
     * 请传入数字
     */
    @SerializedName("vip_level")
    private Integer vipLevel;

    /**
     * 【选填】角色公会名称
     */
    @SerializedName("guild")
    private String guild;

    /**
     * 【必填】玩家游戏币余额
     */
    @SerializedName("money")
    private BigDecimal money;

    public Integer getUserId() {
        return userId;
    }

    /**
     * Integer rather than int, so an unset user id is left out instead of being sent as 0.
     */
    public SyUpdateReportReq setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyUpdateReportReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppkeyVersionCode() {
        return appkeyVersionCode;
    }

    /**
     * The field note says this must match the login SDK version, but it is a plain String and is
     * not checked.
     */
    public SyUpdateReportReq setAppkeyVersionCode(String appkeyVersionCode) {
        this.appkeyVersionCode = appkeyVersionCode;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * The field notes make serverId optional and serverName required, though both are plain
     * Strings set independently.
     */
    public SyUpdateReportReq setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public SyUpdateReportReq setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public SyUpdateReportReq setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public SyUpdateReportReq setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public Integer getRoleLevel() {
        return roleLevel;
    }

    /**
     * The Integer type keeps role level numeric in the JSON, matching the field note that asks for
     * a number; vipLevel works the same way.
     */
    public SyUpdateReportReq setRoleLevel(Integer roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getGuild() {
        return guild;
    }

    public SyUpdateReportReq setGuild(String guild) {
        this.guild = guild;
        return this;
    }

    public BigDecimal getMoney() {
        return money;
    }

    /**
     * BigDecimal keeps the balance exact, so 12.50 is written as the JSON number 12.50 rather than
     * a rounded double.
     */
    public SyUpdateReportReq setMoney(BigDecimal money) {
        this.money = money;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The token from a successful login, sent as access_token; nothing here refreshes or validates
     * it.
     */
    public SyUpdateReportReq setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public SyUpdateReportReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceIdSecond() {
        return deviceIdSecond;
    }

    /**
     * Sent as device_id_second alongside device_id, and the two are set independently.
     */
    public SyUpdateReportReq setDeviceIdSecond(String deviceIdSecond) {
        this.deviceIdSecond = deviceIdSecond;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public SyUpdateReportReq setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    public SyUpdateReportReq setNetwork(String network) {
        this.network = network;
        return this;
    }

    public Long getDeviceTime() {
        return deviceTime;
    }

    /**
     * A Long timestamp will not overflow, but the class neither sets nor converts it, so the unit
     * is whatever the caller supplies.
     */
    public SyUpdateReportReq setDeviceTime(Long deviceTime) {
        this.deviceTime = deviceTime;
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public SyUpdateReportReq setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * extra_data is one String, and any structure inside it is for the caller to encode.
     */
    public SyUpdateReportReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    /**
     * Integer, so a role without a VIP level can leave the key out under Gson defaults.
     */
    public SyUpdateReportReq setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }
}
