/*
 * Builds one instance of each SDK module from a shared UtilFactory and keeps them in a registry
 * that other code queries by interface. The constructor creates every module, then objectsInit
 * records all of them in an ordered list and files most of them under one or more interface keys,
 * in a fixed order. Callers look modules up either as the raw list for a key or through
 * mapGetForProxy, which returns the lone instance or a cached dispatcher that fans each call out
 * to every instance filed under that key. The scan methods walk the ordered list to collect
 * modules by runtime type.
 */
package com.torritor.sy.auto;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.factory.model.Pay;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.factory.model.Vip;
import com.torritor.sy.sdk.core.fun.SuitAgeRemind;
import com.torritor.sy.sdk.core.fun.SuitAgeRemindEvent;
import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.fun.active.SyActiveEvent;
import com.torritor.sy.sdk.core.fun.active.SyActiveImpl;
import com.torritor.sy.sdk.core.fun.anti.addiction.AntiAddictionImpl;
import com.torritor.sy.sdk.core.fun.anti.addiction.SyAntiAddictionEvent;
import com.torritor.sy.sdk.core.fun.apk.update.ApkUpdateEvent;
import com.torritor.sy.sdk.core.fun.apk.update.ApkUpdateModule;
import com.torritor.sy.sdk.core.fun.auth.LoginAuthImpl;
import com.torritor.sy.sdk.core.fun.auth.LoginEvent;
import com.torritor.sy.sdk.core.fun.box.BoxModule;
import com.torritor.sy.sdk.core.fun.box.listener.BoxEvent;
import com.torritor.sy.sdk.core.fun.cloudapp.CloudAppEvent;
import com.torritor.sy.sdk.core.fun.cloudapp.TencentCloudAppImpl;
import com.torritor.sy.sdk.core.fun.error.exce.SyErrorEvent;
import com.torritor.sy.sdk.core.fun.error.exce.SyErrorImpl;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitEventCallBack;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitImpl;
import com.torritor.sy.sdk.core.fun.floatball.FloatBall;
import com.torritor.sy.sdk.core.fun.floatball.FloatBallEvent;
import com.torritor.sy.sdk.core.fun.floatball.FloatBallImpl;
import com.torritor.sy.sdk.core.fun.force.gift.ForceGiftFunction;
import com.torritor.sy.sdk.core.fun.force.gift.SyForceGiftEvent;
import com.torritor.sy.sdk.core.fun.init.SdkInfoModel;
import com.torritor.sy.sdk.core.fun.init.SdkInfoModelImpl;
import com.torritor.sy.sdk.core.fun.inner.ad.InnerAdEvent;
import com.torritor.sy.sdk.core.fun.inner.ad.InnerAdModuleImpl;
import com.torritor.sy.sdk.core.fun.pay.PayEventCallback;
import com.torritor.sy.sdk.core.fun.pay.PayImpl;
import com.torritor.sy.sdk.core.fun.red.packets.RedPacketEvent;
import com.torritor.sy.sdk.core.fun.red.packets.RedPackets;
import com.torritor.sy.sdk.core.fun.report.DataReportEvent;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.fun.vip.VipEvent;
import com.torritor.sy.sdk.core.fun.vip.VipModel;
import com.torritor.sy.sdk.core.fun.voucher.VoucherEvent;
import com.torritor.sy.sdk.core.fun.voucher.VoucherImpl;
import com.torritor.sy.sdk.core.http.WebRequestFactoryImpl;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.listener.UtilModule;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactoryImpl;
import com.torritor.sy.sdk.core.utils.gson.GsonFactoryImpl;
import com.torritor.sy.sdk.core.utils.perm.RequestPermissionImpl;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactoryImpl;
import com.torritor.sy.sdk.core.utils.sys.SystemFactoryImpl;
import com.torritor.sy.sdk.core.utils.wait.queue.WaitQueue;
import com.torritor.sy.sdk.core.utils.wait.queue.WaitQueueEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry is filled only inside the constructor, so after construction the lists and keys do
 * not change; only the proxy cache grows, on first lookup of each key.
 */
public final class SyAutoInstance {

    /**
     * Holds every module in creation order, including the three that objectsInit does not file
     * under any key (requestPermissionImpl, asyncFactoryImpl, webRequestFactoryImpl); the scan
     * methods read only this list.
     */
    private final List<Object> objects = new ArrayList<>();
    /**
     * Maps an interface to the instances filed under it, in put order; one key can hold several
     * instances and one instance can sit under several keys, as vipModel does under VipEvent and
     * Vip.
     */
    private final Map<Class<?>, List<Object>> objectsMap = new HashMap<>();
    /**
     * Caches the result of mapGetForProxy per key, so every later lookup of that key returns the
     * same object.
     */
    private final Map<Class<?>, Object> objectsProxyMap = new HashMap<>();

    
    /**
     * Each module is created once in the constructor and exposed directly; these same references
     * are the ones the registry lists and maps hold.
     */
    public final ConfigFactory configFactory;
    public final InitRegister initRegister;
    public final SuitAgeRemind suitAgeRemind;
    public final SdkInfoModelImpl sdkInfoModelImpl;
    public final VipModel vipModel;
    public final BoxModule boxModule;
    public final ApkUpdateModule apkUpdateModule;
    public final AntiAddictionImpl antiAddictionImpl;
    public final InnerAdModuleImpl innerAdModuleImpl;
    public final LoginAuthImpl loginAuthImpl;
    public final PayImpl payImpl;
    public final TencentCloudAppImpl tencentCloudAppImpl;
    public final RedPackets redPackets;
    public final VoucherImpl voucherImpl;
    public final FloatBallImpl floatBallImpl;
    public final AppExitImpl appExitImpl;
    public final DataReportImpl dataReportImpl;
    public final SyActiveImpl syActiveImpl;
    public final ForceGiftFunction forceGiftFunction;
    public final SyErrorImpl syErrorImpl;
    public final WaitQueue waitQueue;
    public final GsonFactoryImpl gsonFactoryImpl;
    public final BaseMessageFactoryImpl baseMessageFactoryImpl;
    public final RequestPermissionImpl requestPermissionImpl;
    public final SyActivityFactory syActivityFactory;
    public final SystemFactoryImpl systemFactoryImpl;
    public final AsyncFactoryImpl asyncFactoryImpl;
    public final WebRequestFactoryImpl webRequestFactoryImpl;


    /**
     * Only ConfigFactory and WebRequestFactoryImpl receive configParams; every other module takes
     * just the shared utilFactory, or no argument at all.
     */
    public SyAutoInstance(UtilFactory utilFactory, ConfigParams configParams) {
        configFactory = new ConfigFactory(utilFactory, configParams);
        initRegister = new InitRegister(utilFactory);
        suitAgeRemind = new SuitAgeRemind(utilFactory);
        sdkInfoModelImpl = new SdkInfoModelImpl(utilFactory);
		vipModel = new VipModel(utilFactory);
		boxModule = new BoxModule(utilFactory);
		apkUpdateModule = new ApkUpdateModule(utilFactory);
		antiAddictionImpl = new AntiAddictionImpl(utilFactory);
		innerAdModuleImpl = new InnerAdModuleImpl(utilFactory);
		loginAuthImpl = new LoginAuthImpl(utilFactory);
		payImpl = new PayImpl(utilFactory);
		tencentCloudAppImpl = new TencentCloudAppImpl(utilFactory);
		redPackets = new RedPackets(utilFactory);
		voucherImpl = new VoucherImpl(utilFactory);
		floatBallImpl = new FloatBallImpl(utilFactory);
		appExitImpl = new AppExitImpl(utilFactory);
		dataReportImpl = new DataReportImpl(utilFactory);
		syActiveImpl = new SyActiveImpl(utilFactory);
		forceGiftFunction = new ForceGiftFunction(utilFactory);
		syErrorImpl = new SyErrorImpl(utilFactory);
		// WaitQueue and GsonFactoryImpl are built without the factory, so they do not share its
		// state.
		waitQueue = new WaitQueue();
		gsonFactoryImpl = new GsonFactoryImpl();
		baseMessageFactoryImpl = new BaseMessageFactoryImpl(utilFactory);
		requestPermissionImpl = new RequestPermissionImpl(utilFactory);
		syActivityFactory = new SyActivityFactory(utilFactory);
		systemFactoryImpl = new SystemFactoryImpl(utilFactory);
		asyncFactoryImpl = new AsyncFactoryImpl(utilFactory);
		webRequestFactoryImpl = new WebRequestFactoryImpl(utilFactory, configParams);

        // Must run after every field above is assigned, since it adds those fields to the
        // registry; calling it earlier would store nulls.
        objectsInit(utilFactory, configParams);
    }

    private void objectsInit(UtilFactory utilFactory, ConfigParams configParams) {
		// The add order sets the order in which getModelFactory, getApplicationInit and
		// getSyEventCallback return their results.
		objects.add(configFactory);
		objects.add(initRegister);
		objects.add(suitAgeRemind);
		objects.add(sdkInfoModelImpl);
		objects.add(vipModel);
		objects.add(boxModule);
		objects.add(apkUpdateModule);
		objects.add(antiAddictionImpl);
		objects.add(innerAdModuleImpl);
		objects.add(loginAuthImpl);
		objects.add(payImpl);
		objects.add(tencentCloudAppImpl);
		objects.add(redPackets);
		objects.add(voucherImpl);
		objects.add(floatBallImpl);
		objects.add(appExitImpl);
		objects.add(dataReportImpl);
		objects.add(syActiveImpl);
		objects.add(forceGiftFunction);
		objects.add(syErrorImpl);
		objects.add(waitQueue);
		objects.add(gsonFactoryImpl);
		objects.add(baseMessageFactoryImpl);
		objects.add(requestPermissionImpl);
		objects.add(syActivityFactory);
		objects.add(systemFactoryImpl);
		objects.add(asyncFactoryImpl);
		objects.add(webRequestFactoryImpl);
		// The put order per key decides which instance answers through the proxy: UtilModule
		// collects eight instances, and configFactory, added first, supplies the returned value.
		put(UtilModule.class, configFactory);
        put(UtilModule.class, initRegister);
        put(SuitAgeRemindEvent.class, suitAgeRemind);
        put(SdkInfoModel.class, sdkInfoModelImpl);
        put(VipEvent.class, vipModel);
		put(Vip.class, vipModel);
        put(BoxEvent.class, boxModule);
        put(ApkUpdateEvent.class, apkUpdateModule);
        put(AntiAddiction.class, antiAddictionImpl);
        put(UtilModule.class, antiAddictionImpl);
		put(SyAntiAddictionEvent.class, antiAddictionImpl);
        put(InnerAdEvent.class, innerAdModuleImpl);
        put(StimulateAdApi.class, innerAdModuleImpl);
        put(LoginAuth.class, loginAuthImpl);
        put(LoginEvent.class, loginAuthImpl);
        put(UtilModule.class, payImpl);
        put(PayEventCallback.class, payImpl);
		put(Pay.class, payImpl);
        put(CloudAppEvent.class, tencentCloudAppImpl);
        put(RedPacketEvent.class, redPackets);
        put(VoucherEvent.class, voucherImpl);
		put(UtilModule.class, floatBallImpl);
        put(FloatBall.class, floatBallImpl);
        put(FloatBallEvent.class, floatBallImpl);
        put(AppExit.class, appExitImpl);
        put(AppExitEventCallBack.class, appExitImpl);
        put(DataReport.class, dataReportImpl);
        put(DataReportEvent.class, dataReportImpl);
        put(SyActiveEvent.class, syActiveImpl);
        put(SyForceGiftEvent.class, forceGiftFunction);
        put(SyErrorEvent.class, syErrorImpl);
        put(WaitQueueEvent.class, waitQueue);
		put(UtilModule.class, gsonFactoryImpl);
		// Filed under UtilFactory, so mapGetForProxy(UtilFactory.class) yields
		// baseMessageFactoryImpl, not the utilFactory passed to the constructor.
		put(UtilFactory.class, baseMessageFactoryImpl);
		put(UtilModule.class, syActivityFactory);
		put(ApplicationInit.class, syActivityFactory);
		put(UtilModule.class, systemFactoryImpl);
	   }

    /**
     * Returns the live map, not a copy, so changes made by a caller alter the registry itself.
     */
    public Map<Class<?>, List<Object>> getMap() {
        return objectsMap;
    }

    /**
     * Creates the list for a key on first use and appends without checking, so the same instance
     * put twice under one key would be called twice by the proxy.
     */
    private void put(Class<?> clas,Object o){
        List<Object> objects =objectsMap.get(clas);
        if (objects==null){
            objects =new ArrayList<>();
            objectsMap.put(clas,objects);
        }
        objects.add(o);
    }

    /**
     * The cast is unchecked; it returns null for a key never filed and otherwise the live list
     * held in objectsMap.
     */
    public <T> List<T> mapGet(Class<T> clas){
        return (List<T>) objectsMap.get(clas);
    }

    /**
     * The key must have been filed at least once, because mapGet's result is used without a null
     * check.
     */
    public <T> T mapGetForProxy(Class<T> clas){
        Object o =objectsProxyMap.get(clas);
        if (o==null){
            List<T> list = mapGet(clas);
            // With exactly one instance the real object is returned and no proxy is made, so calls
            // reach it directly.
            if (list.size() == 1) {
                o = list.get(0);
            } else {
                // Dispatch each call to every registered instance; the first one's result is returned
                o = Auto.proxy(clas, (Object proxy, Method method, Object[] args) -> {
                   // An empty list makes the proxy return null without calling anything.
                   if (list.isEmpty()) return null;
                   Object result = null;
                   for (int i = 0; i < list.size(); i++) {
                       Object object = list.get(i);
                       // Only the first instance's result is kept. For UtilModule, a call runs on
                       // configFactory and returns its value, then runs on the other seven in put
                       // order and discards their results.
                       if (i == 0) {
                           result = Auto.methodInvoke(object, method, args);
                       } else {
                           Auto.methodInvoke(object, method, args);
                       }
                   }
				   return result;
                });
            }
            // Single instances are cached too, so the registry and this cache hold the same answer
            // for a key from then on.
            objectsProxyMap.put(clas,o);
        }
        return (T) o;
    }

    /**
     * Builds a new list on each call by testing each module's runtime type, independent of the
     * keys used in objectsMap.
     */
    public List<ModelFactory> getModelFactory() {
        List<ModelFactory> modelFactories =new ArrayList<>();
        for (Object o:objects){
            if (o instanceof ModelFactory){
                modelFactories.add((ModelFactory) o);
            }
        }
        return modelFactories;
    }

    /**
     * Matches by instanceof over every module, so it can return modules beyond syActivityFactory,
     * the only one filed under ApplicationInit.
     */
    public List<ApplicationInit> getApplicationInit(){
        List<ApplicationInit> applicationInits = new ArrayList<>();
        for (Object o:objects){
            if (o instanceof ApplicationInit){
                applicationInits.add((ApplicationInit) o);
            }
        }
        return applicationInits;
    }

    /**
     * Results follow creation order from objectsInit; a module that implements several of these
     * interfaces appears in each matching scan.
     */
    public List<SyEventCallback> getSyEventCallback(){
        List<SyEventCallback> syEventCallbacks =new ArrayList<>();
        for (Object o:objects){
            if (o instanceof SyEventCallback){
                syEventCallbacks.add((SyEventCallback) o);
            }
        }
        return syEventCallbacks;
    }
}
