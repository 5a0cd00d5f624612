/*
 * Creates the SDK's modules and serves them as the global UtilFactory. The constructor builds one
 * SyAutoInstance from this factory and the subclass's configParams(), then registers both with
 * SyGlobalUtils. Each module accessor returns a field of that single instance. init(Application)
 * must be called afterwards: it stores the application and runs the instance's ApplicationInit
 * hooks in the order they are listed.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Application;

import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.ConfigFactory;
import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactoryImpl;
import com.torritor.sy.sdk.core.utils.perm.RequestPermissionImpl;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactoryImpl;
import com.torritor.sy.sdk.core.utils.sys.SystemFactoryImpl;

/**
 * SDK 工厂基类：创建全部模块，并作为全局的 UtilFactory
 */
public abstract class AbstractSDKFactory implements UtilFactory {

    /**
     * Holds every module the accessors return; it is created once, in the constructor.
     */
    protected final SyAutoInstance autoInstance;
    private Application application;

    /**
     * configParams() is called here, before a subclass's own field initialisers have run, so
     * implementations must not rely on their instance fields.
     */
    public AbstractSDKFactory() {
        autoInstance = new SyAutoInstance(this, configParams());
        SyGlobalUtils.instance().setUtilFactory(this, autoInstance);
    }

    public abstract MetaDataNameFactory metaDataName();

    protected abstract ConfigParams configParams();

    public void init(Application application) {
        this.application = application;
        for (ApplicationInit applicationInit : autoInstance.getApplicationInit()) {
            applicationInit.init(application);
        }
    }

    /**
     * Returns null until init has run.
     */
    @Override
    public Application application() {
        return application;
    }

    @Override
    public BaseMessageFactory base() {
        return autoInstance.baseMessageFactoryImpl;
    }

    @Override
    public WebRequestFactory http() {
        return autoInstance.webRequestFactoryImpl;
    }

    @Override
    public RequestPermissionImpl perm() {
        return autoInstance.requestPermissionImpl;
    }

    @Override
    public SyActivityFactory activity() {
        return autoInstance.syActivityFactory;
    }

    @Override
    public GsonFactoryImpl gson() {
        return autoInstance.gsonFactoryImpl;
    }

    @Override
    public SystemFactoryImpl system() {
        return autoInstance.systemFactoryImpl;
    }

    @Override
    public ConfigFactory config() {
        return autoInstance.configFactory;
    }

    @Override
    public AsyncFactoryImpl async() {
        return autoInstance.asyncFactoryImpl;
    }
}
