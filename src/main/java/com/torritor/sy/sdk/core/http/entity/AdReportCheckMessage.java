/*
 * Gson-mapped response data holding an auto-report flag, its interval, a canReport value and a
 * price. Every field is boxed, so any key the server omits reads back as null, and setters return
 * this for chaining.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 报送广告信息返回消息
 */
public class AdReportCheckMessage {

    /**
     * 是否自动补偿
     */
    @SerializedName("autoReport")
    private Boolean autoReport;

    /**
     * 自动补偿间隔
     */
    @SerializedName("autoReportTime")
    private Integer autoReportTime;

    /**
     * Filled from the canReport key and left null when that key is absent, so check for null
     * before unboxing to int.
     */
    @SerializedName("canReport")
    private Integer canReport;

    /**
     * 注册的价格
     */
    @SerializedName("price")
    private BigDecimal price;

    public Boolean getAutoReport() {
        return autoReport;
    }

    public AdReportCheckMessage setAutoReport(Boolean autoReport) {
        this.autoReport = autoReport;
        return this;
    }

    public Integer getAutoReportTime() {
        return autoReportTime;
    }

    public AdReportCheckMessage setAutoReportTime(Integer autoReportTime) {
        this.autoReportTime = autoReportTime;
        return this;
    }

    public Integer getCanReport() {
        return canReport;
    }

    public AdReportCheckMessage setCanReport(Integer canReport) {
        this.canReport = canReport;
        return this;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public AdReportCheckMessage setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }
}
