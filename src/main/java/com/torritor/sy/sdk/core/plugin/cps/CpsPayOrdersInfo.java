package com.torritor.sy.sdk.core.plugin.cps;

/**
 * 下单，报给 CPS
 */
public class CpsPayOrdersInfo {
    /**
     * Setters return this to allow chaining; the fields have no getters here.
     */
    private String orderSn;
    /**
     * Boxed, so an amount that was never set stays null.
     */
    private Double payAmount;
    private String productId;
    private String productName;
    private String roleId;
    private String roleName;
    private String serverId;

    public CpsPayOrdersInfo setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }

    public CpsPayOrdersInfo setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
        return this;
    }

    public CpsPayOrdersInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public CpsPayOrdersInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public CpsPayOrdersInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public CpsPayOrdersInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public CpsPayOrdersInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }
}
