package com.torritor.sy.sdk.core.http.api;

import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyActiveReq;
import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * SY_SERVER 的接口
 */
public interface SyApi {

    /**
     * 激活
     */
    @POST("/sdk/active")
    Call<SyResp<Object>> active(@Body SyActiveReq req);

    /**
     * 应用市场登录换取手游账号
     */
    @FormUrlEncoded
    @POST("/sdk/third_login")
    Call<SyResp<SyWebThirdLoginMsg>> thirdLogin(@Field("appkey") String appKey, @Field("login_type") String loginType, @Field("open_id") String openId, @Field("token") String token);

    /**
     * 外网IP
     */
    @GET("/sdk/outer_ip")
    Call<SyResp<String>> outerNetIp();
}
