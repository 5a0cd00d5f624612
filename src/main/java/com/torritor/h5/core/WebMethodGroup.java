/*
 * Bridges calls from the H5 game page into native SDK features: each method tagged with a bridge
 * name receives a JSON-mapped bean, the raw body string, or nothing. Login, registration, role and
 * payment events go to the H5SDK singleton, the app market plugin, CPS reporting and a local login
 * database, while box features are handed to the box helpers built in the constructor. A
 * SharedPreferences store named after TAG holds page data. An Alipay-jump flag is set here when a
 * download URL contains "alipays", and is read or reset through its accessors. Payment flows end
 * by checking order state and closing the order frame on the UI thread.
 */
package com.torritor.h5.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.hutool.core.date.DateUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.torritor.h5.core.bean.H5ThirdPayInfo;
import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.h5.core.bean.LoginStatus;
import com.torritor.h5.core.bean.WebLoginSuccessMessage;
import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.h5.core.bean.WebRoleMessage;
import com.torritor.h5.core.db.DBOpenHelper;
import com.torritor.h5.core.web.H5WebView;
import com.torritor.h5.core.web.H5WebViewLoginApi;
import com.torritor.h5.core.web.register.RegisterPromptActivity;
import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.register.DataBody;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.fun.box.BoxModule;
import com.torritor.sy.sdk.core.fun.box.bt.BtBox;
import com.torritor.sy.sdk.core.fun.box.entity.BoxIntentEntity;
import com.torritor.sy.sdk.core.fun.box.entity.SyWebBoxEntity;
import com.torritor.sy.sdk.core.fun.box.wx.WxBox;
import com.torritor.sy.sdk.core.fun.box.wx.WxBoxWebApiReq;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.SyThirdLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsRegisterSuccess;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.web.login.RegisterSuccessEntity;
import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;
import com.torritor.sy.sdk.core.web.login.WebViewLoginApi;

import org.json.JSONObject;

public class WebMethodGroup implements WebBridgeObserver {
    public static final String TAG = "h5-web-register";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MainActivity activity;
    private final H5WebView webView;
    private final WebViewLoginApi loginApi;
    private final H5WebViewLoginApi h5LoginApi;
    private final SharedPreferences sharedPreferences;
    private final UtilFactory utilFactory;
    private final BoxModule boxModule;
    private final WxBox wxBox;
    private final BtBox btBox;

    public WebMethodGroup(
            MainActivity activity,
            H5WebView webView,
            WebViewLoginApi loginApi,
            H5WebViewLoginApi h5LoginApi
    ) {
        this.activity = activity;
        this.webView = webView;
        this.loginApi = loginApi;
        this.h5LoginApi = h5LoginApi;
        // The preferences file is named by TAG, so jsDataStorage and getSP share the same store.
        sharedPreferences = SyGlobalUtils.syUtil().activity().sp(TAG);
        utilFactory = SyGlobalUtils.instance().getUtilFactory();
        boxModule = new BoxModule(utilFactory);
        // boxModule is initialised with the activity before the WeChat and BT box helpers are
        // built from it, so both helpers see an initialised module.
        boxModule.init(activity);
        wxBox = boxModule.getWxBox(activity, webView);
        btBox = new BtBox(boxModule, activity, null, webView, utilFactory);
    }

    // 是否是跳转支付宝
    private boolean isSkip2Alipay = false;

    public boolean getIsSkip2Alipay() {
        return isSkip2Alipay;
    }

    /**
     * Returns this so that resetting the flag can be chained with other calls on the group.
     */
    public WebMethodGroup setSkip2Alipay(boolean skip2Alipay) {
        isSkip2Alipay = skip2Alipay;
        return this;
    }

    public SharedPreferences getSP() {
        return sharedPreferences;
    }

    @Deprecated
    @SyHandler("registUnionPayFunction")
    public void unionPayFunction() {
    }

    @SyHandler("registSmallProgramFunction")
    @Deprecated
    public void wechatSmallProgramPay() {
    }

    @SyHandler("registFunFailFunction")
    public void payFailure() {
        Log.d(TAG, "payFailure: ");
    }

    @SyHandler(value = "jsDataStorage")
    public void jsDataStorage(
            @ToJson LoginStatus loginStatus,
            @DataBody String body
    ) {
        // Both values go into one editor and are saved with apply, which writes asynchronously;
        // the raw body is stored exactly as the page sent it, while only the status field is taken
        // from the parsed bean.
        SharedPreferences.Editor editor = getSP().edit();
        // 登录信息，账号密码账号id等
        editor.putString("jsDataStorage", body);
        // 登录状态
        editor.putString("login_status", loginStatus.getLoginStatus());
        editor.apply();
    }

    @SyHandler(value = "quitRegistJSInitial")
    public void invokeInit() {
        // Builds the init payload from the activity and web view and pushes it to the page through
        // the H5 login API; the completion callback only logs.
        H5WebInit initWeb = H5WebInit.make(activity, webView);
        h5LoginApi
                .init(initWeb)
                .invoke(tag -> Log.d(TAG, "invoke: web初始化成功"));
    }

    @SyHandler(value = "registScreenShotingFunction")
    public void registerSuccess(@ToJson RegisterSuccessEntity registerSuccessEntity) {
        Log.d(TAG, GsonUtils.toJson(registerSuccessEntity));
        Integer userId = registerSuccessEntity.getUserId();
        String userName = registerSuccessEntity.getUserName();
        String password = registerSuccessEntity.getPassword();
        // The account is saved to the phone and the prompt screen with name and password opens
        // only when the page sent a non-empty password; the CPS report below runs either way.
        if(!TextUtils.isEmpty(password)){
            webView.saveAccountInfo2Phone(userName);
            RegisterPromptActivity.skip(webView.getContext(), new RegisterPromptActivity.RegisterMessage(userName, password));
        }

        //获取imei和  渠道号
        BaseMessageFactory factory = SyGlobalUtils.instance().getUtilFactory().base();
        Cps.singleInstance().registerSuccess(new
                CpsRegisterSuccess(userId, userName, factory.channelId(), factory.imei()));
    }

    @SyHandler(value = "gameOpenDownloads")
    public void gameOpenDownloads(String gsonBody) {
        try {
            // Any failure here, such as malformed JSON, a missing gameUrl key or no app able to
            // handle the intent, is caught and only printed, so the page gets no error back.
            String gameUrl = new JSONObject(gsonBody).getString("gameUrl");
            // The flag is set before the activity starts, so it stays true even if startActivity
            // then throws; "alipays" anywhere in the URL counts, not only as the scheme.
            if (gameUrl.contains("alipays")) {
                Log.w(TAG, "gameOpenDownloads: 跳转zfb");
                isSkip2Alipay = true;
            }
            Uri uri = Uri.parse(gameUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the page's role bean into the SDK role bean and adds the app key from global utils.
     */
    private RoleMessage webRoleToSyRoleBean(WebRoleMessage web) {
        RoleMessage role = new RoleMessage();
        try {
            // DateUtil.parse tries each pattern in turn: date-time with seconds, dashed date, then
            // compact eight-digit date. If none fits or the value is missing, the exception is
            // swallowed and the created time stays unset, while the other fields are still copied
            // below.
            role.setServerCreatedTime(DateUtil.parse(web.getServerCreatedAt(),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd","yyyyMMdd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return role
                .setAppKey(SyGlobalUtils.syUtil().appKey())
                .setRoleId(web.getRoleId())
                .setRoleName(web.getRoleName())
                .setServerId(web.getServerId())
                .setLevel(web.getRoleLevel())
                .setVipLevel(web.getVipLevel());
    }

    // 创建角色成功
    @SyHandler(value = "createGameRoleWithRoleId")
    public void roleCreateSuccess(@ToJson WebRoleMessage role) {
        // The three role handlers convert the bean the same way and differ only in the Report type
        // they send.
        H5SDK.getInstance().reportedData(Report.CREATE_ROLE, webRoleToSyRoleBean(role));
    }

    // 进入游戏
    @SyHandler(value = "goToGameServerWithRoleId")
    public void enterGame(@ToJson WebRoleMessage role) {
        H5SDK.getInstance().reportedData(Report.ENTER_GAME, webRoleToSyRoleBean(role));
    }

    // 角色等级提升
    @SyHandler(value = "updateLevelEventWithLevel")
    public void roleLevelUpgrade(@ToJson WebRoleMessage role) {
        H5SDK.getInstance().reportedData(Report.UPGRADE_LEVEL, webRoleToSyRoleBean(role));
    }

    @SyHandler(value = "registRefreshFunction")
    public void registRefreshFunction(String result) {
        // Reloads for any result other than exactly "logout", null included, so only a logout
        // skips the reload.
        if (!"logout".equals(result)) {
            webView.reload();
        }
    }

    // 登录成功
    @SyHandler(value = "registLoginVerifySuccessFunction")
    public void loginSuccessResult(@ToJson WebLoginSuccessMessage loginMessage) {
        Log.w(TAG, "loginSuccessResult: " + GsonUtils.toJson(loginMessage));
        // The login record is written to the local database before the SDK is told of the success;
        // a new helper instance is made on each call.
        new DBOpenHelper(activity.getApplication()).insert(loginMessage);
        H5SDK.getInstance()
                .loginSuccess(
                        loginMessage.getUserId(),
                        loginMessage.getUsername(),
                        loginMessage.getAccessToken()
                );
    }

    @SyHandler("modificationPassWord")
    public void passwordUpdate(@ToJson WebLoginSuccessMessage passwordMessage) {
        // Password changes reuse the login-message bean and the same insert path as a successful
        // login.
        new DBOpenHelper(activity.getApplication()).insert(passwordMessage);
    }


    @SyHandler(value = "getOrdersInfo")
    public void getOrdersInfo(@ToJson WebOrderInfo orderInfo) {
        // Order creation is handed entirely to H5SDK.
        H5SDK.getInstance().toMakeOrder(orderInfo);
    }

    // 支付成功
    @SyHandler(value = "registFunSuccessReportFunction")
    public void paySuccess(@ToJson WebPaySuccessInfo successInfo, @DataBody String body) {
        // The order frame is closed first. The amount is then multiplied by 100 before reporting,
        // so a page value of 6 reaches paySuccess as 600, and the log shows the scaled bean next
        // to the raw body.
        closePayFrame();
        successInfo.setPayAmount(successInfo.getPayAmount() * 100L);
        Log.d(TAG, "paySuccess: "+SyGlobalUtils.syUtil().gson().toJson(successInfo));
        Log.d(TAG, "paySuccess: "+body);
        H5SDK.getInstance().paySuccess(successInfo);
    }

    @SyHandler("yybLogin")
    public void yybLogin(String loginWay) {
        // loginWay must be an integer string: "2" passes 2, while "" makes parseInt throw before
        // any login starts.
        H5SDK.getInstance().yybLogin(activity, Integer.parseInt(loginWay), this::amLoginCallback);
    }

    @SyHandler("normalThirdSdkLogin")
    public void normalThirdSdkLogin() {
        // Uses the same callback as yybLogin, so both login paths end in amLoginCallback.
        AppMarket.singleInstance().login(activity, LoginType.NORMAL, this::amLoginCallback);
    }

    @SyHandler("h5GameLogout")
    public void gameLogout() {
        H5SDK.getInstance().logout();
    }

    /**
     * Handles the app market login outcome. On success, the market credentials are exchanged for
     * an SDK login; any other outcome opens the exit dialog.
     */
    public void amLoginCallback(LoginResult event, AmLoginInfo data) {
        switch (event) {
            case SUCCESS:
                AppMarket.thirdLogin(activity, data, new SyThirdLoginCallback() {
                    @Override
                    public void loginSuccess(SyWebThirdLoginMsg loginMsg) {
                        // thirdPartyLogins builds the call that tells the page about the
                        // third-party login, and invoke sends it.
                        loginApi.thirdPartyLogins(loginMsg).invoke();
                        Log.d(TAG, "loginSuccess: 三方SDK登录成功，通知前端");
                    }

                    @Override
                    public void loginFailure(Throwable e) {
                        Log.e(TAG, "手游 三方登录失败", e);
                    }
                });
                break;
            case FAILURE:
                // There is no break after this log, so FAILURE falls through into default and also
                // shows the exit dialog.
                Log.e(TAG, "三方 AppMarket 登录失败", new SyException(String.format("statue = %s", event)));
            default:
                // If the user cancels the exit, normal login starts again and reports back here,
                // so the cycle repeats until a login succeeds or the app exits.
                H5SDK.getInstance().exitAppForResult(activity, exitEvent -> {
                    if (exitEvent == AppExit.ExitEvent.CANCEL) {
                        normalThirdSdkLogin();
                    }
                });
                break;
        }
    }

    // --- 项目专用Functions --- //

    @SyHandler("registInnerPurchaseFunction")
    public void appMarketPay(@ToJson H5ThirdPayInfo payInfo, @DataBody String body) {
        // Without a live app market plugin the payment is dropped after logging, and the order
        // frame stays open.
        if (!AppMarket.isLive()) {
            Log.e(TAG, "appMarketPay: return");
            return;
        }
        Log.w(TAG, "appMarketPay: " + body);
        ThirdPayInfo thirdPayInfo = new ThirdPayInfo();
        // Total fee and zfAmount both come from getZfAmount, the latter as its string form, and
        // the extra field is always set to an empty string.
        thirdPayInfo.setTotalFee(payInfo.getZfAmount());
        thirdPayInfo.setExtra("");
        thirdPayInfo.setNotifyUrl(payInfo.getNotifyUrl());
        thirdPayInfo.setCpTradeNo(payInfo.getOrderId());
        thirdPayInfo.setBody(payInfo.getZfDesc());
        thirdPayInfo.setProductId(payInfo.getProductId());
        thirdPayInfo.setProduct(payInfo.getProductName());
        thirdPayInfo.setExchangeRate(payInfo.getRate());
        thirdPayInfo.setAppRoleId(payInfo.getRoleId());
        thirdPayInfo.setAppRoleName(payInfo.getRoleName());
        thirdPayInfo.setServerId(payInfo.getServerId());
        thirdPayInfo.setZfAmount(String.valueOf(payInfo.getZfAmount()));
        thirdPayInfo.setUid(payInfo.getUid());
        thirdPayInfo.setUsername(payInfo.getUsername());
        thirdPayInfo.setOrderSn(payInfo.getOrderSn());
        // The same notify URL fills both notify fields.
        thirdPayInfo.setSyNotifyUrl(payInfo.getNotifyUrl());
        AppMarket.singleInstance().pay(activity, thirdPayInfo, (payResult, error) -> {
            // Order state is checked and the frame closed for every result before the result is
            // inspected; the branches after that only log.
            closePayFrame();
            if (payResult == PayResult.SUCCESS) {
                //支付成功
                Log.i(TAG, "union sdk pay success");
            } else if (payResult == PayResult.FAILURE) {
                //支付失败
                Log.i(TAG, "union sdk pay fail");
            } else if (payResult == PayResult.CANCEL) {
                //支付取消
                Log.i(TAG, "union sdk pay cancel");
            }
        });
    }

    @SyHandler("skipWXBox2Sdk")
    public void skipWXBox2Sdk(@ToJson WxBoxWebApiReq wxBoxWebApiReq){
        Log.w(TAG, "skipWXBox2Sdk:");
        // The WeChat box helper was built in the constructor from boxModule with this web view, so
        // its requests act on the same page.
        wxBox.skipWXBox2Sdk(wxBoxWebApiReq);
    }

    @SyHandler("moreGift2sdk")
    public void toBoxGiftPage(@ToJson SyWebBoxEntity body){
        Log.d(TAG, "toBoxGiftPage: ");
        // The four box page handlers pass the parsed entity straight to btBox and differ only in
        // which method they call.
        btBox.toBoxGiftPage(body);
    }

    @SyHandler("boxMainPage2sdk")
    public void toBoxMainPage(@ToJson SyWebBoxEntity body){
        Log.d(TAG, "toBoxMainPage: ");
        btBox.toBoxMainPage(body);
    }

    @SyHandler("boxSkipAnyPage2Sdk")
    public void boxOneKeySkipRoute(@ToJson SyWebBoxEntity body){
        Log.d(TAG, "boxOneKeySkipRoute: ");
        btBox.boxOneKeySkipRoute(body);
    }

    @SyHandler("gameDetail2sdk")
    public void gameDetail(@ToJson SyWebBoxEntity body){
        Log.d(TAG, "gameDetail: ");
        btBox.gameDetail(body);
    }

    @SyHandler("sendSyDiyIntent")
    public void sendSyDiyIntent(
            @ToJson BoxIntentEntity boxIntentEntity,
            @DataBody String data
    ){
        Log.w(TAG, "sendSyDiyIntent: ");
        // Both the parsed entity and the raw data string go to the box module.
        boxModule.sendSyDiyIntent(boxIntentEntity, data);
    }

    @SyHandler("getOutNetIp")
    public String getOutNetIp(){
        // The four getters read their values from global utils on each call; nothing is cached
        // here.
        return SyGlobalUtils.syUtil().outerNetIp();
    }

    @SyHandler("syGetOaid")
    public String getOaid(){
        return SyGlobalUtils.syUtil().oaid();
    }

    @SyHandler("syGetLocalUuid")
    public String getUuid(){
        return SyGlobalUtils.syUtil().localUUID();
    }

    @SyHandler("syGetAppKey")
    public String getAppKeyString(){
        return SyGlobalUtils.syUtil().appKey();
    }

    public void closePayFrame() {
        // Posting to the UI thread lets pay callbacks from any thread reach the web page, and the
        // order state is checked before the frame is closed.
        activity.runOnUiThread(() -> {
            h5LoginApi.checkOrderState();
            h5LoginApi.closeOrderFrame();
        });
    }

    @SyHandler("openNowPay")
    public void openNowPay() {
    }
}
