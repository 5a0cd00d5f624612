/*
 * Gson maps the page's payment-success JSON onto these fields by their SerializedName keys; a
 * missing key leaves its field null.
 */
package com.torritor.h5.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 页面上报的支付成功信息
 */
public class WebPaySuccessInfo {
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("pay_type")
    private String payType;
    /**
     * Boxed, so an absent pay_amount is null, not 0.
     */
    @SerializedName("pay_amount")
    private Double payAmount;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("product_id")
    private String productId;

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayType() {
        return payType;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    /**
     * The only setter here: a caller may overwrite the parsed amount, while every other field
     * keeps what Gson read.
     */
    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public String getUserId() {
        return userId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getProductId() {
        return productId;
    }
}
