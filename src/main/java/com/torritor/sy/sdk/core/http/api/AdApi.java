package com.torritor.sy.sdk.core.http.api;

import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.http.entity.AdResp;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * AD_SERVER 的接口
 */
public interface AdApi {

    /**
     * 支付上报前检查是否可以报送广告平台，money 为支付金额（分）
     */
    @FormUrlEncoded
    @POST("/data_report/client_sdk/report_check")
    Call<AdResp<AdReportCheckMessage>> reportCheck(@Field("userId") String userId, @Field("orderSn") String orderSn, @Field("appKey") String appKey, @Field("channel") String channel, @Field("money") BigDecimal money);
}
