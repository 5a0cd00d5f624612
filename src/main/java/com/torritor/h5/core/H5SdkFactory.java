/*
 * Connects an H5 SDK to its app-market and Cps plugins and forwards the host app's lifecycle,
 * login, order, payment and exit calls to them. The constructor registers both plugins with
 * h5InvocationHandler, and registers the cloud-app and exit helpers in SyGlobalUtils. Hosts are
 * expected to call init(Application), then init(Activity), then active. LifecycleUtil turns a
 * FragmentActivity's lifecycle events into calls on a proxy built over h5InvocationHandler and
 * then on every globally registered Lifecycle. This class's own ActivityLifecycle and DataReport
 * methods are empty, and invoke delegates to h5InvocationHandler.
 */
package com.torritor.h5.core;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torritor.auto.service.Auto;
import com.torritor.auto.service.SingleInstance;
import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.WebUrlSuffix;
import com.torritor.sy.sdk.core.factory.AbstractSDKFactory;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.cloudapp.CloudAppEvent;
import com.torritor.sy.sdk.core.fun.cloudapp.TencentCloudAppImpl;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitEventCallBack;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitImpl;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.PictureSplashConfig;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.cps.CpsLoginSuccess;
import com.torritor.sy.sdk.core.plugin.cps.CpsPayOrdersInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;
import com.torritor.sy.sdk.core.utils.ListUtil;
import com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

@SingleInstance(
    name = "H5SDK",
    packageName = "com.torritor.h5.core",
    implPackageName = "com.torritor.h5.core",
    implSimpleName = "H5SdkApi",
    proxy = true)
public class H5SdkFactory extends AbstractSDKFactory
    implements H5SdkApi, ActivityLifecycle, DataReport, InvocationHandler {

  /**
   * Registered in the constructor as the AppExitEventCallBack handler; exitApp and
   * exitAppForResult delegate to it.
   */
  private final AppExitImpl appExit = new AppExitImpl(this);
  /**
   * Used in this class only by active, for its permission-check step.
   */
  private final DataReport dataReport = new DataReportImpl(this);
  /**
   * Registered globally both as a lifecycle and as the CloudAppEvent handler; loginSuccess reaches
   * it through the global cloudAppOnLoginSuccess event.
   */
  private final TencentCloudAppImpl cloudApp = new TencentCloudAppImpl(this);
  private final H5InvocationHandler h5InvocationHandler = new H5InvocationHandler(this);
  /**
   * Field initializers run in declaration order, so h5InvocationHandler already exists when
   * Auto.proxy wraps it here; moving this field above it would hand the proxy a null handler.
   */
  private final LifecycleUtil lifecycleUtil =
      new LifecycleUtil(Auto.proxy(ActivityLifecycle.class, h5InvocationHandler));
  private final AppMarketFactory appMarketFactory = AppMarket.singleInstance();
  /**
   * Assigned in the constructor rather than inline, after the app-market plugin has been wired.
   */
  private final CpsFactory cpsFactory;

  /**
   * Each plugin gets this factory as its util factory before it is registered with the handler for
   * annotated lifecycle, plain lifecycle and data-report dispatch.
   */
  public H5SdkFactory() {
    appMarketFactory.setUtilFactory(this);
    h5InvocationHandler.registerLifecycleForAnnotation(appMarketFactory);
    h5InvocationHandler.registerLifecycle(appMarketFactory);
    h5InvocationHandler.registerDataReport(appMarketFactory);

    cpsFactory = Cps.singleInstance();
    cpsFactory.setUtilFactory(this);
    h5InvocationHandler.registerLifecycleForAnnotation(cpsFactory);
    h5InvocationHandler.registerLifecycle(cpsFactory);
    h5InvocationHandler.registerDataReport(cpsFactory);

    SyGlobalUtils.instance().registerLifecycle(cloudApp);

    SyGlobalUtils.instance().registerEvent(AppExitEventCallBack.class, appExit);

    SyGlobalUtils.instance().registerEvent(CloudAppEvent.class, cloudApp);
  }

  /**
   * Every method call on the generated proxy lands here and is delegated to h5InvocationHandler.
   */
  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    return h5InvocationHandler.invoke(proxy, method, args);
  }

  /**
   * Returns a new anonymous mapping on each call; its four names are the constants at the end of
   * this class.
   */
  @Override
  public MetaDataNameFactory metaDataName() {
    return new MetaDataNameFactory() {
      @Override
      public String appKeyName() {
        return META_APP_KEY;
      }

      @Override
      public String appKeyVersion() {
        return META_APPKEY_VERSION;
      }

      @Override
      public String appSecretName() {
        return META_APP_SECRET;
      }

      @Override
      public String sdkStatusName() {
        return META_SDK_STATUS;
      }
    };
  }

  /**
   * Builds a new map on each call, with nine suffixes mapped to server paths; a suffix not listed
   * here gets null from get.
   */
  protected Map<WebUrlSuffix, String> makeWebUrlMap() {
    Map<WebUrlSuffix, String> map = new HashMap<>();
    map.put(WebUrlSuffix.LOGIN, "/h5sdk/client/login");
    map.put(WebUrlSuffix.PAY, "/h5sdk/charge");
    map.put(WebUrlSuffix.VIP_WINDOW, "/h5sdk/apiYellowLogin/vip-customer?type=snmj");
    map.put(WebUrlSuffix.CUSTOMER, "/h5sdk/suspend");
    map.put(WebUrlSuffix.GIFT, "/h5sdk/apiYellowLogin/arrived");
    map.put(WebUrlSuffix.NEW_GAME, "/h5sdk/apiYellowLogin/newgames");
    map.put(WebUrlSuffix.PERSONAL, "/h5sdk/apiYellowLogin/personal");
    map.put(WebUrlSuffix.FLOAT_BALL_FUN, "/h5sdk/floatWindow");
    map.put(WebUrlSuffix.ANTI_ADDICTION, "/h5sdk/client/antiIndulged");
    return map;
  }

  @Override
  public void registerLifecycle(FragmentActivity activity) {
    lifecycleUtil.register(activity);
  }

  /**
   * The base class is initialised first, then both plugins, then the WebView cache interceptor,
   * which is built from the same application.
   */
  @Override
  public void init(Application application) {
    super.init(application);
    appMarketFactory.initApplication(application);
    cpsFactory.initApplication(application);
    WebViewCacheInterceptorInst.getInstance()
        .init(new WebViewCacheInterceptor.Builder(application));
  }

  /**
   * The plugins are initialised with the activity before every global Lifecycle is told
   * initActivity.
   */
  @Override
  public void init(Activity activity) {
    appMarketFactory.init(activity);
    cpsFactory.init(activity);
    lifecycleUtil.make(SyLifeType.initActivity, activity);
  }

  /**
   * Runs the permission-check report, then Cps activation with this factory, then app-market
   * activation.
   */
  @Override
  public void active(Activity activity) {
    dataReport.activeForPermCheck(activity);
    Cps.active(activity, this);
    appMarketFactory.sdkActive(activity);
  }

  /**
   * The app-market splash is used only if that plugin is live and its showSplashView returns true;
   * otherwise a picture splash is shown, and finish is passed on in both cases.
   */
  @Override
  public void showSplashView(Activity activity, SplashFinish finish) {
    if (AppMarket.isLive() && AppMarket.singleInstance().showSplashView(activity, finish)) {
      return;
    }
    SplashScreenActivity.show(activity, new PictureSplashConfig(), finish);
  }

  @Override
  public SplashConfig getSplashConfig() {
    return new PictureSplashConfig();
  }

  @Override
  public void loginSuccess(String syUserId, String syUserName, String accessToken) {
    // If syUserId is not numeric, the Cps record is sent without a user id. A failure inside the
    // Cps plugin is only printed, so the user info is still saved and the cloud-app event still
    // fires.
    CpsLoginSuccess cpsLoginSuccess = new CpsLoginSuccess();
    try {
      cpsLoginSuccess.setUserId(Integer.valueOf(syUserId));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    cpsLoginSuccess.setImei(base().imei());
    cpsLoginSuccess.setOaid(base().oaid());
    try {
      cpsFactory.loginSuccess(cpsLoginSuccess);
    } catch (Exception e) {
      e.printStackTrace();
    }

    SyUserInfo syUserInfo = new SyUserInfo();
    // A user id that is not numeric is logged as above, and the user info is saved without an id.
    try {
      syUserInfo.setUserId(Integer.valueOf(syUserId));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    syUserInfo.setUserName(syUserName);
    syUserInfo.setAccessToken(accessToken);
    SyGlobalUtils.syUtil().config().saveUserInfo(syUserInfo);
    SyGlobalUtils.event().cloudAppOnLoginSuccess();
  }

  /**
   * Cps is told about the logout first; the app market then logs out with false.
   */
  @Override
  public void logout() {
    cpsFactory.logoutEvent();
    appMarketFactory.logout(false);
  }

  @Override
  public void setLogoutCallback(LogoutCallback logoutCallback) {
    appMarketFactory.setLogoutCallback(logoutCallback);
  }

  /**
   * A missing order info is replaced by an empty Info so the getters below do not throw; its
   * fields are then copied one to one into the Cps order record.
   */
  @Override
  public void toMakeOrder(WebOrderInfo info) {
    WebOrderInfo.Info orderInfo = info.getOrderInfo();
    if (orderInfo == null) {
      orderInfo = new WebOrderInfo.Info();
    }
    cpsFactory.payOrders(
        new CpsPayOrdersInfo()
            .setOrderSn(orderInfo.getYwOrderSn())
            .setPayAmount(orderInfo.getZfAmount())
            .setProductId(orderInfo.getProductId())
            .setProductName(orderInfo.getProductName())
            .setRoleId(orderInfo.getRoleId())
            .setRoleName(orderInfo.getRoleName())
            .setServerId(orderInfo.getServerId()));
  }

  /**
   * A non-numeric pay type is printed and left unset, and the payment is still reported.
   */
  @Override
  public void paySuccess(WebPaySuccessInfo webPaySuccessInfo) {
    CpsPaySuccessInfo cpsPaySuccessInfo = new CpsPaySuccessInfo(webPaySuccessInfo.getOrderSn());
    try {
      cpsPaySuccessInfo.setPayType(Integer.valueOf(webPaySuccessInfo.getPayType()));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    // The amount arrives in cents computed as a double (19.9 * 100 = 1989.9999999999998), so it is
    // rounded to the nearest whole number.
    BigDecimal payAmount = BigDecimal.valueOf(Math.round(webPaySuccessInfo.getPayAmount()));
    // Math.round returns a long, so BigDecimal.valueOf gives a whole number with scale 0, for
    // example 1990 for 1989.9999999999998.
    cpsFactory.paySuccess(
        cpsPaySuccessInfo
            .setPrice(payAmount)
            .setUserId(webPaySuccessInfo.getUserId())
            .setProduct(webPaySuccessInfo.getProductName())
            .setAppRoleId(webPaySuccessInfo.getRoleId())
            .setProductId(webPaySuccessInfo.getProductId()));
  }

  /**
   * loginWay 1 and 2 each select a LoginType; any other value leaves it null, and nothing is
   * called, so the callback never fires.
   */
  @Override
  public void yybLogin(MainActivity activity, int loginWay, AppMarketLoginCallback callback) {
    LoginType loginType = null;
    if (1 == loginWay) {
      loginType = LoginType.YYB_QQ;
    } else if (2 == loginWay) {
      loginType = LoginType.YYB_WECHAT;
    }
    if (loginType != null) {
      AppMarket.singleInstance().login(activity, loginType, callback);
    }
  }

  @Override
  public void exitApp(Activity activity) {
    appExit.exitApp(activity);
  }

  @Override
  public void exitAppForResult(Activity activity, AppExit.ExitCallback callback) {
    appExit.exitAppForResult(activity, callback);
  }

  /**
   * Returns null; this factory provides no ConfigParams of its own.
   */
  @Override
  protected ConfigParams configParams() {
    return null;
  }

  /**
   * This and the lifecycle methods below have empty bodies; LifecycleUtil drives the proxy from
   * h5InvocationHandler rather than calling them directly.
   */
  @Override
  public void reportedData(Report report, RoleMessage info) {}

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

  @Override
  public void onConfigurationChanged(Activity activity, Configuration configuration) {}

  @Override
  public void onRequestPermissionsResult(
      Activity activity, int requestCode, String[] permissions, int[] grantResults) {}

  @Override
  public void onCreate(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onStart(Activity activity) {}

  @Override
  public void onResume(Activity activity) {}

  @Override
  public void onRestart(Activity activity) {}

  @Override
  public void onBackPressed(Activity activity) {}

  @Override
  public void onPause(Activity activity) {}

  @Override
  public void onStop(Activity activity) {}

  @Override
  public void onDestroy(Activity activity) {}

  @Override
  public void onNewIntent(Activity activity, Intent intent) {}

  /**
   * Observes one FragmentActivity at a time. For each event it calls the proxied ActivityLifecycle
   * first and then every global Lifecycle with the matching SyLifeType.
   */
  public static class LifecycleUtil implements LifecycleObserver {

    /**
     * Starts empty, so get() returns null until register is called.
     */
    private WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(null);
    private final ActivityLifecycle lifecycle;

    /**
     * Strong reference passed to the global Lifecycle calls; it is cleared on destroy, while the
     * weak reference is left in place.
     */
    private FragmentActivity context;

    public LifecycleUtil(ActivityLifecycle lifecycle) {
      this.lifecycle = lifecycle;
    }

    /**
     * Each call replaces the tracked activity. Android's lifecycle registry replays the events up
     * to the activity's current state, so registering after onCreate still delivers ON_CREATE.
     */
    public void register(FragmentActivity activity) {
      activityWeakReference = new WeakReference<>(activity);
      context = activity;
      activity.getLifecycle().addObserver(this);
    }

    /**
     * Does nothing when ListUtil reports the list empty; otherwise every Lifecycle is called in
     * the collection's iteration order.
     */
    public void make(SyLifeType lifeType, Activity activity) {
      Collection<Lifecycle> lifecycleList = SyGlobalUtils.instance().getLifecycleList();
      if (ListUtil.isNotEmpty(lifecycleList)) {
        for (Lifecycle lifecycle : lifecycleList) {
          lifecycle.invoke(lifeType, activity);
        }
      }
    }

    /**
     * No saved-state Bundle is available from the lifecycle event, so null is passed.
     */
    @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_CREATE)
    public void onCreate() {
      lifecycle.onCreate(activityWeakReference.get(), null);
      make(SyLifeType.onCreate, context);
    }

    @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_START)
    public void onStart() {
      lifecycle.onStart(activityWeakReference.get());
      make(SyLifeType.onStart, context);
    }

    @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_RESUME)
    public void onResume() {
      lifecycle.onResume(activityWeakReference.get());
      make(SyLifeType.onResume, context);
    }

    @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_PAUSE)
    public void onPause() {
      lifecycle.onPause(activityWeakReference.get());
      make(SyLifeType.onPause, context);
    }

    @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_STOP)
    public void onStop() {
      lifecycle.onStop(activityWeakReference.get());
      make(SyLifeType.onStop, context);
    }

    /**
     * The proxy and the global lifecycles are notified before context is cleared, so they still
     * receive the activity.
     */
    @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
      lifecycle.onDestroy(activityWeakReference.get());
      make(SyLifeType.onDestroy, context);
      // The destroyed activity is released here; a later register sets the next one.
      context = null;
    }
  }

  /**
   * Metadata key names returned by metaDataName; they are not the values themselves.
   */
  public static final String META_APPKEY_VERSION = "SY_APPKEY_VERSION";

  /** Meta字段名：APP KEY */
  public static final String META_APP_KEY = "H5_APP_KEY";

  /** Meta字段名：APP SECRET */
  public static final String META_APP_SECRET = "H5_APP_SECRET";

  /** H5 SDK状态 */
  public static final String META_SDK_STATUS = "H5_SDK_STATUS";
}
