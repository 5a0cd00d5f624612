/*
 * Gson fills these private fields straight from the page's JSON, using the keys in SerializedName.
 * Renaming a Java field is harmless, but changing an annotation breaks parsing. There are getters
 * only, and a key the page omits leaves its field null.
 */
package com.torritor.h5.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 页面发起的应用市场支付信息
 */
public class H5ThirdPayInfo {
    /**
     * A boxed Double, so a missing zf_amount reads as null rather than 0; check for null before
     * unboxing it.
     */
    @SerializedName("zf_amount")
    private Double zfAmount;
    @SerializedName("notify_url")
    private String notifyUrl;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("zf_desc")
    private String zfDesc;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("rate")
    private String rate;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    /**
     * order_sn is a separate key from order_id, and both are kept exactly as the page sent them.
     */
    @SerializedName("order_sn")
    private String orderSn;

    public Double getZfAmount() {
        return zfAmount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getZfDesc() {
        return zfDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRate() {
        return rate;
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

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
