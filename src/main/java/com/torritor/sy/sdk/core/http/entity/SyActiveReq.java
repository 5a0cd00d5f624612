/*
 * Request body for the activation call, mapped to JSON by Gson through the SerializedName keys:
 * app and channel identity, several device identifiers, and device, network and OS details. Every
 * field except isTablet is a String, so an unset field stays null, and with Gson's default
 * settings a null field is left out of the JSON. isTablet is a primitive and is always written, as
 * false unless set. Setters return this, so a request can be built in one chain such as new
 * SyActiveReq().setAppId(a).setOs(o).
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 激活接口请求体
 */
public class SyActiveReq {

    /**
     * cloud = 云游戏
     */
    @SerializedName("what")
    private String what;

    /**
     * 游戏ID
     */
    @SerializedName("appid")
    private String appId;

    /**
     * androidId
     */
    @SerializedName("androidid")
    private String androidId;

    /**
     * ios为 idfv 其它带入默认空字符串
     */
    @SerializedName("idfv")
    private String idfv;

    /**
     * 【选填】UUID 不需要的话 传个 ''  但一定要有这个字段
     */
    @SerializedName("uuid")
    private String uuid;

    /**
     * 【选填】游戏包名
     */
    @SerializedName("bundleid")
    private String bundleId;

    /**
     * MAC地址 可选填
     */
    @SerializedName("mac")
    private String mac;

    /**
     * 【必填】设备标识
     */
    @SerializedName("device_id")
    private String deviceId;

    /**
     * 【选填】来自渠道，在渠道平台上注册游戏渠道包后对应的渠道号
     */
    @SerializedName("channelid")
    private String channelId;

    /**
     * 固定 android
     */
    @SerializedName("os")
    private String os;

    //*********************************************************
    //*********************************************************
    //**********************可选参数****************************
    //*********************************************************
    //*********************************************************

    /**
     * 暂时是 phone 和 tablet（pad）两种
     */
    @SerializedName("devicetype")
    private String deviceType;

    /***
     * 内网IP
     */
    @SerializedName("inip")
    private String inIp;

    /**
     * 是否为平板
     */
    @SerializedName("istablet")
    private boolean isTablet;

    /**
     * 网络类型
     */
    @SerializedName("network")
    private String network;

    /**
     * 运营商
     */
    @SerializedName("op")
    private String op;

    /**
     * 系统版本 基本为 android版本
     */
    @SerializedName("osversion")
    private String osVersion;

    /**
     * oaid, android_uuid and wifiname have no field notes; each is sent under the key shown and
     * stays null until its setter runs.
     */
    @SerializedName("oaid")
    private String oaid;

    @SerializedName("android_uuid")
    private String androidUuid;

    @SerializedName("wifiname")
    private String wifiName;

    //*********************************************************
    //*********************************************************
    //**********************默认客户端没有带过来的参数**************
    //*********************************************************
    //*********************************************************
    @SerializedName("imei")
    private String imei;

    /**
     * jh_channel is a separate key from channelid, so setting one leaves the other null.
     */
    @SerializedName("jh_channel")
    private String jhChannel;

    /**
     * Serialized as android_id, distinct from androidId above, which uses androidid. Both can be
     * sent, and each setter fills only its own key.
     */
    @SerializedName("android_id")
    private String androidId2;

    /**
     * appkey and appkey_version_code are both Strings, so a numeric version code has to be
     * converted before it is passed to setAppkeyVersionCode.
     */
    @SerializedName("appkey")
    private String appKey;

    @SerializedName("appkey_version_code")
    private String appkeyVersionCode;

    /**
     * extra_data is a single String, and any structure inside it is for the caller to encode.
     */
    @SerializedName("extra_data")
    private String extraData;

    public String getWhat() {
        return what;
    }

    public SyActiveReq setWhat(String what) {
        this.what = what;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public SyActiveReq setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The field note marks this as required, but nothing here enforces it; under Gson defaults a
     * null device id is simply dropped from the JSON.
     */
    public SyActiveReq setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getBundleId() {
        return bundleId;
    }

    public SyActiveReq setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public SyActiveReq setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * A null uuid is dropped under Gson defaults, so pass an empty string here to keep the key
     * present, as the field note requires.
     */
    public SyActiveReq setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * The field note lists phone and tablet (pad) as values, but any String is accepted and it is
     * not checked against isTablet.
     */
    public SyActiveReq setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getInIp() {
        return inIp;
    }

    public SyActiveReq setInIp(String inIp) {
        this.inIp = inIp;
        return this;
    }

    /**
     * Reads the primitive flag, so it returns false rather than null when never set; Gson writes
     * it under istablet.
     */
    public boolean isTablet() {
        return isTablet;
    }

    public SyActiveReq setTablet(boolean tablet) {
        isTablet = tablet;
        return this;
    }

    public String getNetwork() {
        return network;
    }

    public SyActiveReq setNetwork(String network) {
        this.network = network;
        return this;
    }

    public String getOp() {
        return op;
    }

    public SyActiveReq setOp(String op) {
        this.op = op;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public SyActiveReq setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getWifiName() {
        return wifiName;
    }

    public SyActiveReq setWifiName(String wifiName) {
        this.wifiName = wifiName;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public SyActiveReq setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getIdfv() {
        return idfv;
    }

    public SyActiveReq setIdfv(String idfv) {
        this.idfv = idfv;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public SyActiveReq setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public String getOs() {
        return os;
    }

    /**
     * The field note fixes this to android, but the class sets no default and sends whatever the
     * caller passes.
     */
    public SyActiveReq setOs(String os) {
        this.os = os;
        return this;
    }

    public String getOaid() {
        return oaid;
    }

    public SyActiveReq setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public String getAndroidUuid() {
        return androidUuid;
    }

    public SyActiveReq setAndroidUuid(String androidUuid) {
        this.androidUuid = androidUuid;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public SyActiveReq setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getJhChannel() {
        return jhChannel;
    }

    public SyActiveReq setJhChannel(String jhChannel) {
        this.jhChannel = jhChannel;
        return this;
    }

    /**
     * Returns the value sent under android_id, not androidid.
     */
    public String getAndroidId2() {
        return androidId2;
    }

    public SyActiveReq setAndroidId2(String androidId2) {
        this.androidId2 = androidId2;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SyActiveReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppkeyVersionCode() {
        return appkeyVersionCode;
    }

    public SyActiveReq setAppkeyVersionCode(String appkeyVersionCode) {
        this.appkeyVersionCode = appkeyVersionCode;
        return this;
    }

    public String getExtraData() {
        return extraData;
    }

    public SyActiveReq setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }
}
