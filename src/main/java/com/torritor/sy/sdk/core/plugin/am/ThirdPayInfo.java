package com.torritor.sy.sdk.core.plugin.am;

/**
 * 应用市场支付的订单
 */
public class ThirdPayInfo {
    /**
     * A boxed Double, so an unset total stays null rather than 0.
     */
    private Double totalFee;
    private String extra;
    private String notifyUrl;
    private String cpTradeNo;
    private String body;
    private String productId;
    private String product;
    private String exchangeRate;
    private String appRoleId;
    private String appRoleName;
    private String serverId;
    /**
     * Stored as text, unlike totalFee, which is numeric.
     */
    private String zfAmount;
    private String uid;
    private String username;
    /**
     * The only field here with a getter; the others are write-only through setters.
     */
    private String orderSn;
    /**
     * Kept apart from notifyUrl, which is set by its own setter.
     */
    private String syNotifyUrl;

    public void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
    }

    public void setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setZfAmount(String zfAmount) {
        this.zfAmount = zfAmount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setSyNotifyUrl(String syNotifyUrl) {
        this.syNotifyUrl = syNotifyUrl;
    }
}
