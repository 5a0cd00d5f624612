package com.torritor.sy.sdk.core.plugin.cps;

/**
 * 登录成功，报给 CPS
 */
public class CpsLoginSuccess {
    /**
     * Setters return this, so all fields can be set in one chained expression.
     */
    private Integer userId;
    private String imei;
    private String oaid;

    public CpsLoginSuccess setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public CpsLoginSuccess setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public CpsLoginSuccess setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }
}
