/*
 * Routes calls on an SDK proxy: every call first goes to the H5SdkFactory, whose result is
 * returned, and then to extra listeners chosen by the method's declaring interface. Methods
 * declared on ActivityLifecycle go to each registered ActivityLifecycle, and methods declared on
 * DataReport go to each registered DataReport. Methods declared on ActivityLifecycle or H5SdkApi
 * also reach the nested InvokeActivityLifecycle. InvokeActivityLifecycle turns each lifecycle
 * callback into a SyLifeType event for objects wrapped in Lifecycle. LifecycleUtil feeds lifecycle
 * events of a FragmentActivity into any ActivityLifecycle.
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
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.h5.core.bean.WebOrderInfo;
import com.torritor.h5.core.bean.WebPaySuccessInfo;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.fun.splash.config.SplashConfig;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class H5InvocationHandler implements InvocationHandler {

    public static final String TAG = "h5-invocation";
    /**
     * Keyed by the listener's hashCode, so two listeners with equal hash codes occupy one slot.
     */
    private final HashMap<Integer, ActivityLifecycle> syLifecycleObjectMap = new HashMap<>();
    private final HashMap<Integer, DataReport> dataReportMap = new HashMap<>();
    private final H5SdkFactory h5SdkFactory;

    /**
     * Built-in receiver; the constructor registers eight factory components in it, and more can be
     * added through registerLifecycleForAnnotation.
     */
    private final InvokeActivityLifecycle activityLifecycle;

    public H5InvocationHandler(H5SdkFactory h5SdkFactory) {
        this.h5SdkFactory = h5SdkFactory;
        activityLifecycle = new InvokeActivityLifecycle();
        // Each component is stored under its hashCode in a HashMap, so the order of registration
        // here is not the order in which events reach them.
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.http());
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.perm());
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.activity());
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.base());
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.gson());
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.system());
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.config());
        activityLifecycle.registerLifecycleAnnotation(h5SdkFactory.async());
    }

    @Override
    public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
        // Stays null when the factory call throws, because the exception below is logged and not
        // rethrown.
        Object result = null;
        try {
            result = Auto.methodInvoke(h5SdkFactory, method, args);
        } catch (Exception e) {
            Log.d(TAG, "invoke: " + e.getMessage(), e);
        }
        // Dispatch depends on the interface that declares the method, not on the proxy type. For
        // example, a call to loginSuccess, declared on H5SdkApi, skips both registered maps but
        // still reaches the built-in receiver.
        Class<?> clazz = method.getDeclaringClass();
        ///  生命周期执行代理
        if (clazz == ActivityLifecycle.class) {
            invokeLifecycle(method, args);
        }
        //  数据收集功能代理
        else if (clazz == DataReport.class) {
            invokeDataReport(method, args);
        }
        // Deliberately a separate if, so an ActivityLifecycle call reaches both the registered
        // listeners and the built-in receiver, in that order.
        if (clazz == ActivityLifecycle.class || clazz == H5SdkApi.class) {
            try {
                //  内置代理
                Auto.methodInvoke(activityLifecycle, method, args);
            } catch (InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Passes the proxy's arguments unchanged to every registered listener. A failure in one
     * listener is printed and the loop goes on to the next.
     */
    private void invokeLifecycle(Method method, Object[] args) {
        for (ActivityLifecycle lifecycle : syLifecycleObjectMap.values()) {
            try {
                Auto.methodInvoke(lifecycle, method, args);
            } catch (InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void invokeDataReport(Method method, Object[] args) {
        for (DataReport dataReport : dataReportMap.values()) {
            try {
                Auto.methodInvoke(dataReport, method, args);
            } catch (InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the first listener seen for a hash code; a later object with the same hashCode is
     * ignored, not swapped in.
     */
    public <T extends ActivityLifecycle> void registerLifecycle(T value) {
        int hashCode = value.hashCode();
        if (syLifecycleObjectMap.get(hashCode) == null)
            syLifecycleObjectMap.put(hashCode, value);
    }

    /**
     * Same first-wins rule as registerLifecycle, applied to data-report listeners.
     */
    public <T extends DataReport> void registerDataReport(T value) {
        int hashCode = value.hashCode();
        if (dataReportMap.get(hashCode) == null)
            dataReportMap.put(hashCode, value);
    }

    /**
     * Adds an object to the built-in receiver, so it gets SyLifeType events next to the factory
     * components.
     */
    public void registerLifecycleForAnnotation(Object o) {
        activityLifecycle.registerLifecycleAnnotation(o);
    }

    /**
     * Implements every ActivityLifecycle and H5SdkApi method so the handler can call any of them
     * on it. Lifecycle callbacks fan out through make, while the remaining H5SdkApi methods have
     * empty bodies, and getSplashConfig returns null.
     */
    public static class InvokeActivityLifecycle implements ActivityLifecycle, H5SdkApi {
        private final Map<Integer, Lifecycle> lifecycles = new HashMap<>();

        public void registerLifecycleAnnotation(Object o) {
            // Unlike the handler's own maps, put replaces an earlier entry with the same hashCode,
            // so the newest object wins.
            lifecycles.put(o.hashCode(), new Lifecycle(o));
        }

        @Override
        public void init(Activity activity) {
            make(SyLifeType.initActivity, activity);
        }

        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            // Only the activity is passed on; savedInstanceState is dropped here, as are the
            // intents, codes, permissions and configurations in the callbacks below.
            make(SyLifeType.onCreate, activity);
        }

        @Override
        public void onStart(Activity activity) {
            make(SyLifeType.onStart, activity);
        }

        @Override
        public void onResume(Activity activity) {
            make(SyLifeType.onResume, activity);
        }

        @Override
        public void onPause(Activity activity) {
            make(SyLifeType.onPause, activity);
        }

        @Override
        public void onStop(Activity activity) {
            make(SyLifeType.onStop, activity);
        }

        @Override
        public void onRestart(Activity activity) {
            make(SyLifeType.onRestart, activity);
        }

        @Override
        public void onDestroy(Activity activity) {
            make(SyLifeType.onDestroy, activity);
        }

        @Override
        public void onNewIntent(Activity activity, Intent intent) {
            make(SyLifeType.onNewIntent, activity);
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            make(SyLifeType.onActivityResult, activity);
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            make(SyLifeType.onRequestPermissionsResult, activity);
        }

        @Override
        public void onConfigurationChanged(Activity activity, Configuration newConfig) {
            make(SyLifeType.onConfigurationChanged, activity);
        }

        @Override
        public void onBackPressed(Activity activity) {
            make(SyLifeType.onBackPressed, activity);
        }

        /**
         * Delivers one event to every wrapped object, with no order guaranteed across them.
         */
        private void make(SyLifeType syLifeType, Activity activity) {
            for (Lifecycle lifecycle : lifecycles.values()) {
                lifecycle.invoke(syLifeType, activity);
            }
        }

        @Override
        public void init(Application application) {

        }

        @Override
        public void loginSuccess(String userId, String userName, String token) {

        }

        @Override
        public void logout() {

        }

        @Override
        public void toMakeOrder(WebOrderInfo webOrderInfo) {

        }

        @Override
        public void paySuccess(WebPaySuccessInfo webPaySuccessInfo) {

        }

        @Override
        public void exitApp(Activity activity) {

        }

        @Override
        public SplashConfig getSplashConfig() {
            return null;
        }

        @Override
        public void showSplashView(Activity activity, SplashFinish onFinish) {

        }

        @Override
        public void registerLifecycle(FragmentActivity fragmentActivity) {

        }

        @Override
        public void reportedData(Report report, RoleMessage roleMessage) {

        }

        @Override
        public void yybLogin(MainActivity mainActivity, int loginType, AppMarketLoginCallback loginCallback) {

        }

        @Override
        public void exitAppForResult(Activity mainActivity, AppExit.ExitCallback exitCallback) {

        }

        @Override
        public void setLogoutCallback(LogoutCallback logoutCallback) {

        }

        @Override
        public void active(Activity activity) {

        }
    }

    /**
     * Observes an AndroidX-style Lifecycle and forwards only create, start, resume, pause, stop
     * and destroy to the wrapped ActivityLifecycle. The other ActivityLifecycle callbacks never
     * come from here.
     */
    public static class LifecycleUtil implements LifecycleObserver {
        /**
         * Weak, so the observer does not keep the activity alive. Before register is called, or
         * after the activity is collected, get() returns null and null is passed as the activity.
         */
        private WeakReference<FragmentActivity> activityWeakReference;
        private final ActivityLifecycle lifecycle;

        public LifecycleUtil(ActivityLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            activityWeakReference = new WeakReference<>(null);
        }

        public void register(FragmentActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
            // The reference must be set before addObserver, because a late observer may be
            // replayed earlier events straight away and its callbacks read this reference.
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // No saved state is available from a lifecycle event, so null is always passed as the
            // bundle.
            lifecycle.onCreate(activityWeakReference.get(), null);
        }

        @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_START)
        public void onStart() {
            lifecycle.onStart(activityWeakReference.get());
        }

        @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_RESUME)
        public void onResume() {
            lifecycle.onResume(activityWeakReference.get());
        }

        @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            lifecycle.onPause(activityWeakReference.get());
        }

        @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_STOP)
        public void onStop() {
            lifecycle.onStop(activityWeakReference.get());
        }

        @OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            lifecycle.onDestroy(activityWeakReference.get());
        }
    }

}
