package com.torritor.sy.sdk.core.http;

import android.app.Application;

import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.http.api.AdApi;
import com.torritor.sy.sdk.core.http.api.AdPatchApi;
import com.torritor.sy.sdk.core.http.api.LogApi;
import com.torritor.sy.sdk.core.http.api.SyApi;
import com.torritor.sy.sdk.core.http.download.DownloadTool;
import com.torritor.sy.sdk.core.listener.UtilModule;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Builds Retrofit service proxies per server type and exposes network information and download
 * helpers.
 */
public interface WebRequestFactory extends UtilModule {

    /**
     * 初始化一些参数
     */
    void init(Application application, ConfigParams configParams);


    /**
     * 创建一个 type 服务
     *
     * @param type     服务的服务器类型
     * @param tClass   type中指定的服务接口
     * @param httpTime 超时时间
     * @param <T>      结果类型接口
     * @return type类型的一个instance
     */
    <T> T create(ReqServer type, Class<T> tClass, long httpTime);

    /**
     * 创建一个 type 服务
     *
     * @param type    服务的服务器类型
     * @param tClass  type中指定的服务接口
     * @param builder client构造
     * @param <T>     结果类型接口
     * @return type类型的一个instance
     */
    <T> T create(ReqServer type, Class<T> tClass, OkHttpClient builder);

    /**
     * 创建一个 type 服务
     *
     * @param type   服务的服务器类型
     * @param tClass 返回的类的接口类型
     * @param <T>    结果类型接口
     * @return type类型的一个instance
     */
    <T> T create(ReqServer type, Class<T> tClass);

    /**
     * 获取网络类型
     *
     * @return 网络类型
     */
    String netWorkType();

    /**
     * 获取运营商
     *
     * @return 运营商
     */
    String getOperator();

    /**
     * 获取当前连接WIFI名称
     *
     * @return WIFI名称
     */
    String getWifiName();

    /**
     * 获取IP地址
     *
     * @return 内网IP
     */
    String ip();

    /**
     * 获取外网IP地址 ，同步
     *
     * @return 外网IP
     */
    String outerNetIp();

    /**
     * 获取外网IP地址 ,异步
     */
    void outerNetIp(OuterNetIpCallback callback);

    /**
     * 获取 OkHttpClient
     *
     * @return OkHttpClient 对象
     */
    OkHttpClient httpClient();

    /**
     * 与服务器接口
     *
     * @return 服务器接口
     */
    default SyApi sy() {
        // Uses the default client and timeout, unlike sy(long), which passes its own timeout.
        return create(ReqServer.SY_SERVER, SyApi.class);
    }

    default SyApi sy(long httpTime) {
        // httpTime is handed to create unchanged; its unit is decided by the implementation.
        return create(ReqServer.SY_SERVER, SyApi.class, httpTime);
    }

    default AdApi ad() {
        // Bound to AD_SERVER; the patch-order API uses the separate AD_PATCH_SERVER entry.
        return create(ReqServer.AD_SERVER, AdApi.class);
    }

    default AdPatchApi adPatch() {
        return create(ReqServer.AD_PATCH_SERVER, AdPatchApi.class);
    }

    /**
     * 日志服务
     *
     * @return 日志服务
     */
    default LogApi log() {
        // Log requests go to the dedicated LOG_SERVER base address, not the main SY server.
        return create(ReqServer.LOG_SERVER, LogApi.class);
    }

    default LogApi log(long httpTime) {
        return create(ReqServer.LOG_SERVER, LogApi.class, httpTime);
    }

    /**
     * 下载文件
     *
     * @param downloadUrl 下载链接
     * @param file        文件位置
     * @return 下载工具
     */
    DownloadTool downloadFile(String downloadUrl, File file);

}
