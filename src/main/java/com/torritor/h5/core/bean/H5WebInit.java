/*
 * Builds Gson-annotated payload objects describing the app, the device, saved accounts and
 * environment flags, with each SerializedName key fixing the JSON name of its field.
 * H5WebInit.make drives the flow. It calls H5AttributeReportParamsBean.make and ExtraDataBean.make
 * for the nested objects, reads and updates the shared preferences file "h5-web-register", and
 * loads saved users from DBOpenHelper. Setters on H5WebInit and UserInfo return this so calls can
 * be chained, while most setters on the nested beans return void. Every make call does its lookups
 * synchronously, including a database read, on the caller's thread.
 */
package com.torritor.h5.core.bean;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.torritor.h5.core.db.DBOpenHelper;
import com.torritor.h5.core.util.DisplayCutoutDemo;
import com.torritor.h5.core.web.H5WebView;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.plugin.cloudapp.CloudApp;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorCheckUtil;
import com.torritor.sy.sdk.core.utils.emulator.EmulatorUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level payload whose boxed Boolean and Integer fields stay null until make fills them. Gson
 * by default leaves null fields out when it serializes, so a field make never sets has no key in
 * the JSON.
 */
public class H5WebInit {

    @SerializedName("jh_app_id")
    private String jhAppId;
    @SerializedName("jh_channel")
    private String jhChannel;
    @SerializedName("sdk_version")
    private String sdkVersion;
    @SerializedName("attributeTrue")
    private String attributeTrue;
    @SerializedName("attributeReportParams")
    private H5AttributeReportParamsBean attributeReportParams;
    @SerializedName("is_ysdk")
    private Integer isYSDK;
    @SerializedName("isSelectAutoLogin")
    private boolean isSelectAutoLogin;
    @SerializedName("user_info")
    private List<UserInfo> userInfoList;
    @SerializedName("isInstallAlipay")
    private Boolean isInstallAlipay;
    @SerializedName("isInstallWeChat")
    private Boolean isInstallWeChat;
    @SerializedName("extra_data")
    private ExtraDataBean extraData;
    @SerializedName("has_notch")
    private Boolean hasNotch;
    @SerializedName("third_sdk_status")
    private Boolean thirdSdkStatus;
    /**
     * Holds the string stored under preferences key "jsDataStorage", or an empty string when
     * nothing has been stored there.
     */
    @SerializedName("jsDataStorage")
    private String jsDataStorage;
    @SerializedName("isEmulator")
    private Boolean isEmulator;
    @SerializedName("game_version")
    private String gameVersion;
    /**
     * Assigned only when CloudApp.isLive() is true; otherwise it stays null and Gson omits it by
     * default.
     */
    @SerializedName("is_cloud_env")
    private Boolean isCloudEnv;
    /**
     * True only when the stored isFirst flag was missing or true at the time make ran.
     */
    @SerializedName("isfirst")
    private Boolean isFirst;

    /**
     * Creates a new instance on every call. It has a lasting side effect: the first call writes
     * isFirst=false to preferences, so every later call reports false until that preferences file
     * is cleared. The activity is used for the nested beans, the notch and database checks, and
     * the web view for the orientation-dependent notch check.
     */
    public static H5WebInit make(Activity activity, H5WebView webView) {
        H5WebInit init = new H5WebInit();
        UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();
        init.setGameVersion(utilFactory.base().getAppVersionName());
        // These setters return this, which is why the three base() values can be chained on one
        // instance.
        init.setJhAppId(utilFactory.base().appKey())
                .setJhChannel(utilFactory.base().channelId())
                .setSdkVersion(utilFactory.base().getSdkVersion());
        // isYsdk and thirdSdkStatus both come from the same market config read, so they cannot
        // disagree about third-platform support.
        AppMarket.Config config = utilFactory.config().getAppMarketConfig();
        boolean thirdSdkStatus = config.isSupportThirdPlatform();
        // Example: with support true and platform YYB the value is 1. With platform anything else,
        // or support false, it is 0, while thirdSdkStatus still reports the raw support flag.
        init.setIsYsdk(thirdSdkStatus && config.getPlatform() == AppMarketType.YYB ? 1 : 0);
        init.setThirdSdkStatus(thirdSdkStatus);
        init.setSelectAutoLogin(utilFactory.config().isSelectAutoLogin());
        init.setAttributeReportParams(H5AttributeReportParamsBean.make(activity));
        init.setExtraData(ExtraDataBean.make(activity));
        // The view-based check depends on landscape versus portrait. Because || short-circuits,
        // the vendor-specific checks run only while earlier checks return false, and any single
        // true marks the device as notched.
        boolean hasNotchNormal = DisplayCutoutDemo.hasNotchNormal(webView, SyGlobalUtils.syUtil().isLandscape(activity));
        init.setHasNotch(hasNotchNormal || DisplayCutoutDemo.hasNotchInHuawei(activity) || DisplayCutoutDemo.hasNotchInOppo(activity) || DisplayCutoutDemo.hasNotchInVivo(activity));
        // The preferences come from the SDK's activity helper rather than from the activity
        // parameter. The same file holds both jsDataStorage and isFirst.
        SharedPreferences sharedPreferences = SyGlobalUtils.syUtil().activity().sp("h5-web-register");
        init.setJsDataStorage(sharedPreferences.getString("jsDataStorage", ""));
        // The default of true makes a missing key count as a first run. apply() updates the
        // in-memory value at once and writes to disk asynchronously, so a second make in the same
        // process already sees false.
        if (sharedPreferences.getBoolean("isFirst", true)) {
            init.setFirst(true);
            sharedPreferences.edit().putBoolean("isFirst", false).apply();
        } else {
            init.setFirst(false);
        }
        // Opens a new DBOpenHelper on each call and stores the returned list as is.
        init.setUserInfoList(new DBOpenHelper(activity).getUserList());
        // attributeTrue is always the literal string "attributeTrue", never a computed flag.
        init.setAttributeTrue("attributeTrue");
        // The primary emulator check reads system properties on the application context and
        // ignores its callback. Any exception falls back to EmulatorUtils.isEmulator on that same
        // context, so isEmulator gets a value on both paths.
        try {
            init.setEmulator(EmulatorCheckUtil.getSingleInstance().readSysProperty(utilFactory.application(), s -> {
            }));
        } catch (Exception e) {
            e.printStackTrace();
            init.setEmulator(EmulatorUtils.isEmulator(utilFactory.application()));
        }
        // Both installation flags are checked against fixed package names on the application
        // context.
        init.setInstallAlipay(utilFactory.system().checkApplicationIsInstall(utilFactory.application(), "com.eg.android.AlipayGphone"));
        init.setInstallWeChat(utilFactory.system().checkApplicationIsInstall(utilFactory.application(), "com.tencent.mm"));
        if (CloudApp.isLive()) {
            // isCloudEnv has no setter and is assigned directly. It stays null whenever the
            // enclosing check is false.
            init.isCloudEnv = SyGlobalUtils.event().isCloudEnv();
            // a cloud environment is reported as an emulator
            if (!init.isEmulator && init.isCloudEnv) {
                init.setEmulator(true);
            }
        }
        return init;
    }

    public H5AttributeReportParamsBean getAttributeReportParams() {
        return attributeReportParams;
    }

    public H5WebInit setAttributeReportParams(H5AttributeReportParamsBean attributeReportParams) {
        this.attributeReportParams = attributeReportParams;
        return this;
    }

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public H5WebInit setExtraData(ExtraDataBean extraData) {
        this.extraData = extraData;
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public H5WebInit setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public String getJhAppId() {
        return jhAppId;
    }

    public H5WebInit setJhAppId(String jhAppId) {
        this.jhAppId = jhAppId;
        return this;
    }

    public String getJhChannel() {
        return jhChannel;
    }

    public H5WebInit setJhChannel(String jhChannel) {
        this.jhChannel = jhChannel;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public H5WebInit setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    /**
     * The accessor is named IsYsdk, while Gson serializes the field isYSDK under the key is_ysdk.
     */
    public Integer getIsYsdk() {
        return isYSDK;
    }

    public H5WebInit setIsYsdk(Integer isYSDK) {
        this.isYSDK = isYSDK;
        return this;
    }

    public boolean isSelectAutoLogin() {
        return isSelectAutoLogin;
    }

    /**
     * A primitive boolean, so it defaults to false and is always written by Gson, unlike the boxed
     * flags.
     */
    public H5WebInit setSelectAutoLogin(boolean selectAutoLogin) {
        isSelectAutoLogin = selectAutoLogin;
        return this;
    }

    public Boolean getThirdSdkStatus() {
        return thirdSdkStatus;
    }

    public H5WebInit setThirdSdkStatus(Boolean thirdSdkStatus) {
        this.thirdSdkStatus = thirdSdkStatus;
        return this;
    }

    public Boolean getEmulator() {
        return isEmulator;
    }

    /**
     * make may call this twice, once with the detector result and again to force true in a cloud
     * environment. The last call wins.
     */
    public H5WebInit setEmulator(Boolean emulator) {
        isEmulator = emulator;
        return this;
    }

    public Boolean getInstallWeChat() {
        return isInstallWeChat;
    }

    public H5WebInit setInstallWeChat(Boolean installWeChat) {
        isInstallWeChat = installWeChat;
        return this;
    }

    public Boolean getInstallAlipay() {
        return isInstallAlipay;
    }

    public H5WebInit setInstallAlipay(Boolean installAlipay) {
        isInstallAlipay = installAlipay;
        return this;
    }

    public Boolean getHasNotch() {
        return hasNotch;
    }

    public H5WebInit setHasNotch(Boolean hasNotch) {
        this.hasNotch = hasNotch;
        return this;
    }

    public Boolean getFirst() {
        return isFirst;
    }

    /**
     * Set by make from the preferences isFirst flag; the argument may be null if called elsewhere.
     */
    public H5WebInit setFirst(Boolean first) {
        isFirst = first;
        return this;
    }

    public String getJsDataStorage() {
        return jsDataStorage;
    }

    public H5WebInit setJsDataStorage(String jsDataStorage) {
        this.jsDataStorage = jsDataStorage;
        return this;
    }

    public String getAttributeTrue() {
        return attributeTrue;
    }

    public H5WebInit setAttributeTrue(String attributeTrue) {
        this.attributeTrue = attributeTrue;
        return this;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller show up in this
     * object.
     */
    public H5WebInit setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
        return this;
    }

    /**
     * Parameter set for an attribute report. Several fields are fixed placeholder strings ("NULL",
     * "null", "1", "attribute") rather than measured values. setNowWxSdk is never set by make, so
     * it stays null and is left out by default Gson serialization.
     */
    public static class H5AttributeReportParamsBean {

        @SerializedName("appid")
        private String appId;
        @SerializedName("bundleid")
        private String bundleId;
        @SerializedName("channelid")
        private String channelId;
        @SerializedName("currencyamount")
        private String currencyAmount;
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("devicetype")
        private String deviceType;
        @SerializedName("idfv")
        private String idfv;
        @SerializedName("inip")
        private String inip;
        @SerializedName("istablet")
        private Boolean isTablet;
        @SerializedName("network")
        private String network;
        @SerializedName("op")
        private String op;
        @SerializedName("os")
        private String os;
        @SerializedName("osversion")
        private String osVersion;
        @SerializedName("resolution")
        private String resolution;
        @SerializedName("sdkVersion")
        private String sdkVersion;
        /**
         * Epoch milliseconds taken when make runs.
         */
        @SerializedName("time")
        private Long time;
        @SerializedName("transactionid")
        private String transactionId;
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("what")
        private String what;
        @SerializedName("who")
        private String who;
        @SerializedName("zfmenttype")
        private String zfmentType;
        @SerializedName("zftype")
        private String zfType;
        @SerializedName("isUploadActive")
        private String isUploadActive;
        @SerializedName("wifiname")
        private String wifiName;
        @SerializedName("set_ums_wx_sdk")
        private String setUmsWxSdk;
        @SerializedName("set_now_wx_sdk")
        private String setNowWxSdk;

        /**
         * Fills every field except setNowWxSdk from the SDK utilities, Build constants and fixed
         * strings. It depends on SyGlobalUtils already holding a UtilFactory.
         */
        public static H5AttributeReportParamsBean make(Activity activity) {
            UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();
            H5AttributeReportParamsBean paramsBean = new H5AttributeReportParamsBean();
            paramsBean.setAppId(utilFactory.base().appKey());
            paramsBean.setBundleId(activity.getPackageName());
            paramsBean.setChannelId(utilFactory.base().channelId());
            // currencyAmount is the lowercase string "null", while idfv and other placeholders use
            // uppercase "NULL". The two spellings are distinct values.
            paramsBean.setCurrencyAmount("null");
            paramsBean.setDeviceId(utilFactory.base().imei());
            // TextUtils.isEmpty covers both null and "". An IMEI value that is null, "" or the
            // literal "null" becomes "unknown", so deviceId is never empty after make.
            if (TextUtils.isEmpty(paramsBean.getDeviceId()) ||
                    "null".equals(paramsBean.getDeviceId())) {
                paramsBean.setDeviceId("unknown");
            }
            paramsBean.setDeviceType(Build.MODEL);
            paramsBean.setIdfv("NULL");
            paramsBean.setInip(utilFactory.http().ip());
            paramsBean.setTablet(utilFactory.base().isPad());
            paramsBean.setNetwork(utilFactory.http().netWorkType());
            paramsBean.setOp(utilFactory.http().getOperator());
            paramsBean.setOs("android");
            paramsBean.setOsVersion(Build.VERSION.RELEASE);
            // Resolution is written as "x*y" from the returned Point; for example, x 1080 and y
            // 2340 give "1080*2340".
            Point point = utilFactory.base().ResolutionRatio(activity);
            paramsBean.setResolution(String.format("%s*%s", point.x, point.y));
            paramsBean.setSdkVersion(utilFactory.base().getSdkVersion());
            paramsBean.setTime(System.currentTimeMillis());
            paramsBean.setTransactionId("NULL");
            // uuid uses oaIdForUUID, the same source ExtraDataBean.make uses for its deviceId,
            // while this bean's deviceId comes from imei().
            paramsBean.setUuid(utilFactory.base().oaIdForUUID());
            paramsBean.setWhat("attribute");
            paramsBean.setWho("NULL");
            paramsBean.setZfmentType("NULL");
            paramsBean.setZfType("NULL");
            // isUploadActive and setUmsWxSdk are strings holding "1", not booleans.
            paramsBean.setIsUploadActive("1");
            paramsBean.setWifiName(utilFactory.http().getWifiName());
            paramsBean.setSetUmsWxSdk("1");
            return paramsBean;
        }

        public String getSetNowWxSdk() {
            return setNowWxSdk;
        }

        public H5AttributeReportParamsBean setSetNowWxSdk(String setNowWxSdk) {
            this.setNowWxSdk = setNowWxSdk;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getBundleId() {
            return bundleId;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCurrencyAmount() {
            return currencyAmount;
        }

        public void setCurrencyAmount(String currencyAmount) {
            this.currencyAmount = currencyAmount;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getIdfv() {
            return idfv;
        }

        public void setIdfv(String idfv) {
            this.idfv = idfv;
        }

        public String getInip() {
            return inip;
        }

        public void setInip(String inip) {
            this.inip = inip;
        }

        public Boolean getTablet() {
            return isTablet;
        }

        public void setTablet(Boolean tablet) {
            isTablet = tablet;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getWhat() {
            return what;
        }

        public void setWhat(String what) {
            this.what = what;
        }

        public String getWho() {
            return who;
        }

        public void setWho(String who) {
            this.who = who;
        }

        public String getZfmentType() {
            return zfmentType;
        }

        public void setZfmentType(String zfmentType) {
            this.zfmentType = zfmentType;
        }

        public String getZfType() {
            return zfType;
        }

        public void setZfType(String zfType) {
            this.zfType = zfType;
        }

        public String getIsUploadActive() {
            return isUploadActive;
        }

        public void setIsUploadActive(String isUploadActive) {
            this.isUploadActive = isUploadActive;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public String getSetUmsWxSdk() {
            return setUmsWxSdk;
        }

        public void setSetUmsWxSdk(String setUmsWxSdk) {
            this.setUmsWxSdk = setUmsWxSdk;
        }

    }

    /**
     * Carries Gson keys and also implements Serializable. systemProperty is a primitive int, so it
     * is always written and is 0 or 2 after make. clientIp has no setter and is assigned only by
     * field access in make.
     */
    public static class ExtraDataBean implements Serializable {

        @SerializedName("android_sdk_extralevel")
        private Integer androidSdkLevel; // Android SDK版本
        @SerializedName("android_version")
        private String androidVersion; // Android 操作系统版本号
        @SerializedName("device_id")
        private String deviceId; // 设备编号
        @SerializedName("device_name")
        private String deviceName; // Android 设备名称
        @SerializedName("imei")
        private String imei; // 设备编号
        @SerializedName("ip_addr")
        private String ipAddress; // IP地址
        @SerializedName("os")
        private String os; // 平台: android
        @SerializedName("jh_channel")
        private String jhChannel; // 渠道号
        @SerializedName("sdk_version")
        private String sdkVersion; // SDK版本
        @SerializedName("appkey_version_code")
        private String appkeyVersion; // 平台应用版本号
        @SerializedName("wifiname")
        private String wifiName; // wifi 名称
        @SerializedName("op")
        private String op;
        @SerializedName("oaid")
        private String oaid;
        @SerializedName("system_proprety")
        private int systemProperty; // 操作系统属性
        @SerializedName("android_uuid")
        private String androidUuid; // 本地 uuid
        @SerializedName("android_id")
        private String androidId; // Android 设备id
        @SerializedName("appkey")
        private String appKey; // 平台应用key
        @SerializedName("client_ip")
        private String clientIp; // 客户端 IP

        /**
         * Gathers platform, identity and network values; its deviceId and imei come from different
         * sources than the same-named fields in H5AttributeReportParamsBean.
         */
        public static ExtraDataBean make(Activity activity) {
            ExtraDataBean bean = new ExtraDataBean();
            UtilFactory utilFactory = SyGlobalUtils.instance().getUtilFactory();
            bean.setAndroidSdkLevel(Build.VERSION.SDK_INT);
            bean.setAndroidVersion(Build.VERSION.RELEASE);
            // Same null, empty or "null" to "unknown" fallback as the report bean, but applied to
            // the oaIdForUUID value. The imei field below gets no such fallback.
            bean.setDeviceId(utilFactory.base().oaIdForUUID());
            if (TextUtils.isEmpty(bean.getDeviceId()) ||
                    "null".equals(bean.getDeviceId())) {
                bean.setDeviceId("unknown");
            }
            bean.setDeviceName(utilFactory.base().getDeviceName());
            bean.setImei(utilFactory.base().imei());
            bean.setIpAddress(utilFactory.http().ip());
            bean.setOs("android");
            bean.setJhChannel(utilFactory.base().channelId());
            bean.setSdkVersion(utilFactory.base().getSdkVersion());
            bean.setWifiName(utilFactory.http().getWifiName());
            bean.setOp(utilFactory.http().getOperator());
            bean.setOaid(utilFactory.base().oaid());
            // 2 = emulator, 0 = real device
            int systemProperty;
            // The property check runs on the application context; if it throws, the fallback uses
            // EmulatorUtils on the activity instead.
            try {
                systemProperty = EmulatorCheckUtil.getSingleInstance().readSysProperty(utilFactory.application(), s -> {
                }) ? 2 : 0;
            } catch (Exception e) {
                e.printStackTrace();
                systemProperty = EmulatorUtils.isEmulator(activity) ? 2 : 0;
            }
            // A 0 gets a second opinion from EmulatorUtils, so either detector reporting an
            // emulator yields 2. For example, a property check of false with EmulatorUtils true
            // gives 2. After the exception path this repeats the same EmulatorUtils call.
            if (systemProperty == 0) {
                if (EmulatorUtils.isEmulator(activity)) {
                    systemProperty = 2;
                }
            }
            bean.setSystemProperty(systemProperty);
            // Logs the final 0 or 2 value under tag "sy-login-web" before it is stored.
            Log.d("sy-login-web", "是否为模拟器 " + systemProperty);
            bean.setAndroidUuid(utilFactory.base().localUUID());
            bean.setAndroidId(utilFactory.base().androidId());
            bean.setAppKey(utilFactory.base().appKey());
            // clientIp uses outerNetIp(), a different source from the ipAddress set by
            // http().ip().
            bean.clientIp = utilFactory.http().outerNetIp();
            bean.setAppkeyVersion(utilFactory.base().appKeyVersion());
            return bean;
        }

        public Integer getAndroidSdkLevel() {
            return androidSdkLevel;
        }

        public void setAndroidSdkLevel(Integer androidSdkLevel) {
            this.androidSdkLevel = androidSdkLevel;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getJhChannel() {
            return jhChannel;
        }

        public void setJhChannel(String jhChannel) {
            this.jhChannel = jhChannel;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public String getAppkeyVersion() {
            return appkeyVersion;
        }

        public void setAppkeyVersion(String appkeyVersion) {
            this.appkeyVersion = appkeyVersion;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public String getOaid() {
            return oaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public int getSystemProperty() {
            return systemProperty;
        }

        public void setSystemProperty(int systemProperty) {
            this.systemProperty = systemProperty;
        }

        public String getAndroidUuid() {
            return androidUuid;
        }

        public void setAndroidUuid(String androidUuid) {
            this.androidUuid = androidUuid;
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }

    /**
     * Element type of the saved account list that H5WebInit.make loads through
     * DBOpenHelper.getUserList. Its setters return this for chaining.
     */
    public static class UserInfo {

        @SerializedName("username")
        private String username;
        @SerializedName("password")
        private String password;

        public String getUsername() {
            return username;
        }

        public UserInfo setUsername(String username) {
            this.username = username;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public UserInfo setPassword(String password) {
            this.password = password;
            return this;
        }
    }
}
