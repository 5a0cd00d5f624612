/*
 * Gson reads the page's order JSON into an outer wrapper whose only field is the nested order_info
 * object. Callers therefore go through getOrderInfo before reading any order field.
 */
package com.torritor.h5.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 页面下单的订单信息
 */
public class WebOrderInfo {
    /**
     * Null when the JSON has no order_info key, so check it before reading the inner fields.
     */
    @SerializedName("order_info")
    private Info orderInfo;

    public Info getOrderInfo() {
        return orderInfo;
    }

    /**
     * Static, so it can be created without an enclosing WebOrderInfo. Its amount is a boxed Double
     * and stays null when absent.
     */
    public static class Info {
        @SerializedName("yw_order_sn")
        private String ywOrderSn;
        @SerializedName("zf_amount")
        private Double zfAmount;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("product_name")
        private String productName;
        @SerializedName("role_id")
        private String roleId;
        @SerializedName("role_name")
        private String roleName;
        @SerializedName("server_id")
        private String serverId;

        public String getYwOrderSn() {
            return ywOrderSn;
        }

        public Double getZfAmount() {
            return zfAmount;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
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
    }
}
