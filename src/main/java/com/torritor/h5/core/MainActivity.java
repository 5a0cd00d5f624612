/*
 * Hosts an H5 game in one full-screen web view and connects it to the SDK. onCreate builds the web
 * bridge objects, web settings and a forced-type cache interceptor, then shows a splash view whose
 * completion opens the user-agreement screen. Only after the user agrees does it show a loading
 * spinner, start the accelerometer listener and run initAndLoad, which initializes the SDK, loads
 * the login page and sends startup data to the page. The spinner is created in that agree step and
 * dismissed by the page-load-finished callback. The remaining lifecycle callbacks forward to the
 * SDK, and resume, start and focus changes reapply the immersive full-screen flags.
 */
package com.torritor.h5.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import cn.hutool.crypto.digest.MD5;

import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.h5.core.util.AndroidBug5497Workaround;
import com.torritor.h5.core.web.H5WebChromeClient;
import com.torritor.h5.core.web.H5WebView;
import com.torritor.h5.core.web.H5WebViewClient;
import com.torritor.h5.core.web.H5WebViewLoginApi;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.fun.floatball.sensor.SensorTurnListener;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.SyAmProtocol;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.web.login.WebViewLoginApi;
import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = "sy-h5-main";

    private H5WebView webView;
    private WebMethodGroup methodGroup;

    private H5WebViewLoginApi h5LoginApi;

    /**
     * Bound to the main looper, so the URL load and the delayed pay-frame close run on the UI
     * thread whichever thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until the user agrees to the protocol; it is created in agree and dismissed in
     * webLoadFinish.
     */
    private ProgressDialog progressDialog;

    private H5SdkApi h5SdkApi;

    /**
     * These four shake fields are set only by startShakeListener, so they stay null if the
     * protocol is never agreed; onDestroy's null check depends on this.
     */
    private SensorManager sensorManager;
    private Sensor mSensor;
    private SensorTurnListener shakeListener;
    private Vibrator vibrator;

    // web缓存
    private static final String APP_CACHE_DIRNAME = "web_cache";

    @Override
    @SyLifecycle(SyLifeType.initActivity)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the game runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 注册生命周期
        h5SdkApi = H5SDK.getInstance();
        // Every later lifecycle forward in this class goes through this SDK singleton.
        h5SdkApi.registerLifecycle(this);

        this.hideStatusBar(this);
        setContentView(R.layout.sy_h5_activity_main);

        // 获取webView
        webView = findViewById(R.id.main_web_container);

        // 解决input与键盘冲突问题
        AndroidBug5497Workaround.assistActivity(this);

        // Both are proxies created from the web view; loginApi is only handed to methodGroup,
        // while h5LoginApi is also kept for init, deviceFlip and backGameFromAliPay calls.
        WebViewLoginApi loginApi = webView.create(WebViewLoginApi.class);
        h5LoginApi = webView.create(H5WebViewLoginApi.class);

        // 通过methodGroup绑定webView的一些动作
        methodGroup = new WebMethodGroup(this, webView,
                loginApi, h5LoginApi);

        // 必须要预先设置一个监听器。如果一开始就直接进应用市场， 登录成功后完成回调
        AppMarket.singleInstance().preloadAppMarketLoginCallback(methodGroup::amLoginCallback);

        // 注册web的调用
        SyGlobalUtils.event().cloudAppRegisterWeb(webView, this);

        // 当web页面加载完毕的动作
        webView.setPageLoadFinish(this::webLoadFinish);

        // 添加chromeClient
        webView.setWebChromeClient(new H5WebChromeClient(webView, this));

        // 添加webViewClient
        webView.setWebViewClient(new H5WebViewClient(webView, h5LoginApi));

        WebSettings settings = webView.getSettings();

        // 允许js调用
        settings.setJavaScriptEnabled(true);

        // web缓存设置
        String appCachePath = new File(getFilesDir(),APP_CACHE_DIRNAME).getAbsolutePath();
        // The database and app cache share files/web_cache; the size cap 1024 * 1024 * 300 is
        // 314,572,800 bytes, or 300 MiB.
        settings.setDatabasePath(appCachePath);
        settings.setAppCachePath(appCachePath);
        settings.setAppCacheMaxSize(1024 * 1024 * 300);

        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(this);
        CacheExtensionConfig configs = new CacheExtensionConfig();
        // Removing html from the cacheable extensions leaves page documents out of this forced
        // cache, while the other listed resource types stay in it.
        configs.removeExtension("html");
        // The cache lives under cacheDir/cache_path_name, and 1024 * 500 * 1024 gives 524,288,000
        // bytes (500 MiB).
        builder.setCachePath(new File(this.getCacheDir(),"cache_path_name"))
                .setCacheSize(1024 * 500 * 1024)
                .setCacheType(CacheType.FORCE)
                .setCacheExtensionConfig(configs);

        // The interceptor is a process-wide instance, so this builder configures caching for any
        // web view that goes through it.
        WebViewCacheInterceptorInst.getInstance().init(builder);

        // methodGroup is registered only after both clients are set, so the page's calls reach the
        // same group that the app market login callback already points to.
        webView.register(methodGroup);

        // 直接进入启动页
        h5SdkApi.showSplashView(this, () -> this.protocol( new OnUserProtocolResponseListener() {
            @Override
            public void agree() {
                // Shown only after agreement and hidden again by webLoadFinish once the page
                // finishes loading.
                progressDialog = new ProgressDialog(MainActivity.this, ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("努力加载中...");
                progressDialog.show();
                // 注册摇晃监听
                startShakeListener();
                // 初始化游戏
                initAndLoad();
            }
            // protocol() never forwards a refusal to this listener; it handles refusal itself
            // through the exit dialog.
            @Override
            public void unAgree() {

            }
        }));
    }

    /**
     * 初始化和加载页面
     */
    private void initAndLoad() {
        // 初始化
        h5SdkApi.init(MainActivity.this);
        // 激活
        h5SdkApi.active(MainActivity.this);
        // 登出监听
        h5SdkApi.setLogoutCallback(() -> webView.reload());
        // load页面
        loadUrl();
        // 将一些必要数据发给web端
        H5WebInit initObj = H5WebInit.make(MainActivity.this, MainActivity.this.webView);
        // Logs the startup object as JSON before it is sent to the page through h5LoginApi.init.
        Log.i(TAG, "initObj: " + SyGlobalUtils.syUtil().toJson(initObj));
        //  初始化调用
        h5LoginApi.init(initObj).invoke(event -> Log.d(TAG, "invoke: web初始化成功"));
    }

    /**
     * Builds the agreement links and opens UserProtocolActivity. It uses the app market's protocol
     * object, or a new one when that is null. The user link is replaced only by non-empty
     * WX_PROTOCOL_USER metadata. The private link always comes from WX_PROTOCOL_PRIVATE, or from a
     * default built with the app key.
     */
    private void protocol(OnUserProtocolResponseListener listener) {
        // 用户协议
        SyAmProtocol protocol = AppMarket.singleInstance().getProtocol();
        if(protocol == null){
            protocol = new SyAmProtocol();
        }
        String userProtocol = SyGlobalUtils.syUtil().getMetaData("WX_PROTOCOL_USER", null);
        String privateProtocol = SyGlobalUtils.syUtil().getMetaData("WX_PROTOCOL_PRIVATE",
                "http://h5.example/game/info/private?appkey=" + SyGlobalUtils.syUtil().appKey());

        // With null or empty metadata, the user link keeps whatever the app market protocol
        // already held.
        if(!TextUtils.isEmpty(userProtocol)){
            protocol.setUserProtocol(userProtocol);
        }

        protocol.setPrivateProtocol(privateProtocol);
        Log.w(TAG, "protocol: \n" + protocol.getPrivateProtocol());
        UserProtocolActivity.toSkip(MainActivity.this, protocol.getUserProtocol(), protocol.getPrivateProtocol(),new OnUserProtocolResponseListener() {
            @Override
            public void agree() {
                listener.agree();
            }

            @Override
            public void unAgree() {
                // On refusal the SDK exit dialog is shown; a CANCEL result reopens this screen
                // with the same listener, so the user keeps coming back here until they agree or
                // exit.
                H5SDK.getInstance().exitAppForResult(MainActivity.this, event -> {
                    if(event == AppExit.ExitEvent.CANCEL){
                        protocol(listener);
                    }
                });
            }
        });
    }

    /***
     * web加载完毕的动作
     */
    private void webLoadFinish(){

        // 加载完毕取消对话框
        progressDialog.dismiss();
    }

    /***
     * load url
     */
    public void loadUrl(){
        // 获取必要的参数
        String appKey = SyGlobalUtils.syUtil().appKey();
        String appSecret = SyGlobalUtils.syUtil().appSecret();
        String version = SyGlobalUtils.syUtil().getSdkVersion();
        // Unix time in whole seconds, for example 1,700,000,000,123 ms becomes 1,700,000,000.
        long timeStamp = System.currentTimeMillis() / 1000;
        String origin = appSecret + appKey + version + timeStamp;
        MD5.create().digestHex(origin);

        // Posted to the main handler so loadUrl can be called off the UI thread; when this page
        // finishes, webLoadFinish runs through setPageLoadFinish.
        this.mainHandler.post(() -> webView.loadUrl("https://sdk-h5.example/h5sdk/h5/v2/login"));
    }

    /**
     * 开启摇晃监听
     */
    private void startShakeListener(){
        // Used for the 100 ms pulse each time the listener reports a flip.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //获取传感器管理服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //加速度传感器
        mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //注册传感器事件
        shakeListener = new SensorTurnListener() {
            @Override
            public void changeFloatBallVisit() {
                Log.w(TAG, "changeFloatBallVisit: ");
                Log.i(TAG, "设备翻转了");
                // Gives the player a short buzz, then tells the page through the bridge that the
                // device was flipped.
                vibrator.vibrate(100);
                h5LoginApi.deviceFlip();

            }
        };
        // SENSOR_DELAY_GAME sets the rate at which accelerometer events are delivered to the
        // listener.
        sensorManager.registerListener(shakeListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDestroy() {
        // The shake listener registered after the protocol is agreed is released with the screen.
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延迟关闭支付窗口
        this.mainHandler.postDelayed(() -> {
            if(methodGroup != null){
                // Runs 1000 ms after every resume, so a pay frame left open when returning from
                // another app is closed once the screen is back.
                methodGroup.closePayFrame();
            }
        } ,1000);
        this.hideSystemUi(this);
        this.hideStatusBar(this);

        // 判断是否是刚好从支付宝返回回来
        if(methodGroup != null && methodGroup.getIsSkip2Alipay()){
            Log.i(TAG, "onResume: 从支付宝返回");
            // The page is told the player came back from Alipay, and the flag is then cleared so
            // the next resume does not report it again.
            h5LoginApi.backGameFromAliPay();
            methodGroup.setSkip2Alipay(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result, permission, configuration and new-intent callbacks are all passed on to the SDK
        // with this activity.
        h5SdkApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        h5SdkApi.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        h5SdkApi.onConfigurationChanged(this, newConfig);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        h5SdkApi.onNewIntent( this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets only the hide-navigation flag on the window; hideSystemUi later replaces it with a
        // fuller set.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(lp);
        this.hideStatusBar(this);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; leaving always goes through the SDK's exit
        // flow.
        H5SDK.getInstance().exitApp(MainActivity.this);
    }

    /**
     * Reads the decor view from the given activity but writes this activity's window attributes,
     * so callers pass this activity.
     */
    public void hideSystemUi(Activity context) {
        //for new api versions.
        View decorView = context.getWindow().getDecorView();
        // With sticky immersive mode, a swipe shows the bars for a moment and they then hide again
        // on their own.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P onward, content is drawn into the short-edge display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each focus change, whether focus is gained or lost, schedules a full-screen reapply 3500
        // ms later, using a handler on the thread that delivers this callback.
        super.onWindowFocusChanged(hasFocus);
        //3.5秒后再设置全屏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //界面全屏
                hideSystemUi(MainActivity.this);
            }
        }, 3500);
    }

    /***
     * 隐藏statusBar
     * @param activity activity
     */
    public void hideStatusBar(Activity activity) {
        // On Lollipop and newer the status bar is made transparent with content drawn under it; on
        // KitKat it is only made translucent; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window window = this.getWindow();
            //取消设置透明状态栏，使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //让 ContentView 延伸到状态栏区域
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
