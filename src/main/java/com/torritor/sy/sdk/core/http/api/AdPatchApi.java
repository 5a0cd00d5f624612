/*
 * Retrofit interface whose single call form-encodes userId, channel and appKey into a POST to the
 * patch order list path and returns an AdResp wrapping AdSDKPayReportResp.
 */
package com.torritor.sy.sdk.core.http.api;

import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdPatchApi {

    @FormUrlEncoded
    @POST("/data_report/client_sdk/patch_order_list")
    Call<AdResp<AdSDKPayReportResp>> patchOrderList(@Field("userId") String userId, @Field("channel") String channel, @Field("appKey") String appKey);

}
