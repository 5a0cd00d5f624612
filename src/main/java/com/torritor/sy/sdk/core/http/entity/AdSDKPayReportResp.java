/*
 * Gson-mapped payload returned by AdPatchApi.patchOrderList: an auto-report flag, an interval and
 * a list of orders, each with its order number, goods id, goods name and an Integer amount. Every
 * field is boxed or a reference, so missing keys read back as null, and setters return this for
 * chaining.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdSDKPayReportResp {

    @SerializedName("autoReport")
    private Boolean autoReport;

    @SerializedName("interval")
    private Integer interval;

    /**
     * Null rather than empty when the server sends no list key, so check for null before
     * iterating.
     */
    @SerializedName("list")
    private List<BaseOrderInfo> list;

    public Boolean getAutoReport() {
        return autoReport;
    }

    public AdSDKPayReportResp setAutoReport(Boolean autoReport) {
        this.autoReport = autoReport;
        return this;
    }

    public Integer getInterval() {
        return interval;
    }

    public AdSDKPayReportResp setInterval(Integer interval) {
        this.interval = interval;
        return this;
    }

    public List<BaseOrderInfo> getList() {
        return list;
    }

    public AdSDKPayReportResp setList(List<BaseOrderInfo> list) {
        this.list = list;
        return this;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in resp.new
     * BaseOrderInfo().
     */
    public class BaseOrderInfo {
        /**
         * The Java field names keep the JSON snake_case, which gives accessors such as getOrder_sn
         * and setGoods_id.
         */
        @SerializedName("order_sn")
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public BaseOrderInfo setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
            return this;
        }

        /**
         * 商品ID
         */
        @SerializedName("goods_id")
        private String goods_id;

        /**
         * 商品名称
         */
        @SerializedName("goods_name")
        private String goods_name;


        /**
         * 充值金额
         */
        @SerializedName("money")
        private Integer money;

        public String getGoods_id() {
            return goods_id;
        }

        public BaseOrderInfo setGoods_id(String goods_id) {
            this.goods_id = goods_id;
            return this;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public BaseOrderInfo setGoods_name(String goods_name) {
            this.goods_name = goods_name;
            return this;
        }

        public Integer getMoney() {
            return money;
        }

        public BaseOrderInfo setMoney(Integer money) {
            this.money = money;
            return this;
        }
    }

}
