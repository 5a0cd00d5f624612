package com.torritor.sy.sdk.core.plugin.cps;

/**
 * 注册成功，报给 CPS
 */
public class CpsRegisterSuccess {
    /**
     * All fields are set once in the constructor, and the class has no getters.
     */
    private final Integer userId;
    private final String userName;
    private final String channelId;
    private final String imei;

    public CpsRegisterSuccess(Integer userId, String userName, String channelId, String imei) {
        this.userId = userId;
        this.userName = userName;
        this.channelId = channelId;
        this.imei = imei;
    }
}
