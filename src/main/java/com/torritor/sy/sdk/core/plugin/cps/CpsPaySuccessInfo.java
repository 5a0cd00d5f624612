package com.torritor.sy.sdk.core.plugin.cps;

import java.math.BigDecimal;

/**
 * 支付成功，报给 CPS
 */
public class CpsPaySuccessInfo {
    /**
     * Fixed at construction; every other field is set through chained setters.
     */
    private final String orderSn;
    private Integer payType;
    /**
     * Replaced with the price returned by the ad-server check before the plugin receives it; AdApi
     * describes it as cents.
     */
    private BigDecimal price;
    private String userId;
    private String product;
    private String appRoleId;
    private String productId;

    public CpsPaySuccessInfo(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public CpsPaySuccessInfo setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Changes this object and returns it, so Cps passes on the same instance with the new price.
     */
    public CpsPaySuccessInfo setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CpsPaySuccessInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CpsPaySuccessInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public CpsPaySuccessInfo setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
        return this;
    }

    public CpsPaySuccessInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }
}
