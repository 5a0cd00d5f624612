/*
 * Builds Retrofit service clients against base URLs read from manifest meta-data, and reports
 * device network details. init must run first: it stores the application that the network,
 * operator and Wi-Fi getters use, and it fills the server map that every create overload reads.
 * The create overloads all end in one that builds a Retrofit with SyGsonConverterFactory on either
 * the shared OkHttpClient or one derived from it. The outer network IP is cached in a field that a
 * response callback fills asynchronously.
 */
package com.torritor.sy.sdk.core.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.converter.gson.SyGsonConverterFactory;
import com.torritor.sy.sdk.core.http.download.DownloadTool;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 网络请求：各服务器的地址来自 manifest meta-data（名字为 ReqServer 的名字）
 */
public class WebRequestFactoryImpl implements WebRequestFactory, ApplicationInit {

    public static final SyHandler MAIN_HANDLER = SyHandler.getUi();
    /**
     * Timeout in seconds, applied to both connect and read on the shared client.
     */
    private static final long DEFAULT_HTTP_TIME = 15;
    private final UtilFactory utilFactory;
    private final ConfigParams configParams;
    /**
     * Shared client; the timed create derives its clients from this one through newBuilder, so
     * they share its connection pool and dispatcher.
     */
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_HTTP_TIME, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_HTTP_TIME, TimeUnit.SECONDS)
            .build();
    private Application application;
    /**
     * Empty until init runs, so a create call before init looks up a null base URL.
     */
    private Map<ReqServer, String> servers = new HashMap<>();
    /**
     * Empty means not fetched yet; it is replaced only by a response whose data is non-null.
     */
    private String outerNetIp = "";

    public WebRequestFactoryImpl(UtilFactory utilFactory, ConfigParams configParams) {
        this.utilFactory = utilFactory;
        this.configParams = configParams;
    }

    @Override
    public void init(Application application) {
        // Uses the ConfigParams passed to the constructor.
        init(application, configParams);
    }

    @Override
    public void init(Application application, ConfigParams configParams) {
        this.application = application;
        // Maps every ReqServer name to its meta-data value, or to null when that key is absent,
        // before makeReqServerMap builds the server map.
        Map<String, String> meta = new HashMap<>();
        for (ReqServer server : ReqServer.values()) {
            meta.put(server.name(), utilFactory.getMetaData(server.name(), null));
        }
        servers = ReqServer.makeReqServerMap(meta);
    }

    @Override
    public <T> T create(ReqServer type, Class<T> tClass, long httpTime) {
        // httpTime is in seconds for both connect and read; for example, 30 gives a client with
        // 30-second timeouts.
        return create(type, tClass, httpClient.newBuilder()
                .connectTimeout(httpTime, TimeUnit.SECONDS)
                .readTimeout(httpTime, TimeUnit.SECONDS)
                .build());
    }

    @Override
    public <T> T create(ReqServer type, Class<T> tClass, OkHttpClient client) {
        // A new Retrofit instance and service are built on every call; nothing is cached.
        return new Retrofit.Builder()
                .baseUrl(servers.get(type))
                .client(client)
                .addConverterFactory(new SyGsonConverterFactory())
                .build()
                .create(tClass);
    }

    @Override
    public <T> T create(ReqServer type, Class<T> tClass) {
        return create(type, tClass, httpClient);
    }

    @Override
    public String netWorkType() {
        // Returns "none" when there is no manager, no active network or no connection, and "wifi"
        // for TYPE_WIFI. Any other connected type returns the subtype name, such as "LTE" on a
        // mobile network.
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }

    @Override
    public String getOperator() {
        TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the operator name, or an empty string when there is no TelephonyManager.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    @Override
    public String getWifiName() {
        // The platform returns SSIDs in quotes, so "\"Home\"" becomes Home; a missing manager,
        // connection info or SSID gives an empty string.
        WifiManager manager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    @Override
    public String ip() {
        // Returns the first non-loopback IPv4 address in interface enumeration order.
        // getNetworkInterfaces can return null, which Collections.list turns into the
        // NullPointerException caught below; that case, a SocketException or finding no address
        // all give an empty string.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回已取到的外网IP；还没有时在后台去取（这个同步方法会在主线程调用，不能在这里请求网络）
     */
    @Override
    public String outerNetIp() {
        // While the cache is empty, every call starts another background fetch and returns the
        // empty value at once; a later call returns the fetched address.
        if (TextUtils.isEmpty(outerNetIp)) {
            outerNetIp(ip -> {
            });
        }
        return outerNetIp;
    }

    @Override
    public void outerNetIp(OuterNetIpCallback callback) {
        // Enqueues the request asynchronously; the result arrives through the callback built
        // below.
        sy().outerNetIp().enqueue(outerNetIpCallback(callback));
    }

    private EntityCallback<SyResp<String>> outerNetIpCallback(OuterNetIpCallback callback) {
        return new EntityCallback<SyResp<String>>() {
            @Override
            public void onResponse(SyResp<String> body) {
                // A null body or null data keeps the previous value, and the caller's callback
                // still receives the current value, which may be empty.
                if (body != null && body.getData() != null) {
                    outerNetIp = body.getData();
                }
                callback.onOuterNetIp(outerNetIp);
            }
        };
    }

    @Override
    public OkHttpClient httpClient() {
        return httpClient;
    }

    @Override
    public DownloadTool downloadFile(String downloadUrl, File file) {
        // Each call returns a new DownloadTool that uses the shared client.
        return new DownloadTool(httpClient, downloadUrl, file);
    }
}
