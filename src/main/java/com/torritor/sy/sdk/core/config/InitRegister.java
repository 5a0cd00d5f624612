/*
 * A UtilModule whose constructor stores nothing; it only nests the one-method RegisterEventFinish
 * callback.
 */
package com.torritor.sy.sdk.core.config;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.UtilModule;

/**
 * 初始化时的注册事件
 */
public class InitRegister implements UtilModule {

    public InitRegister(UtilFactory utilFactory) {
    }

    public interface RegisterEventFinish {
        void finish();
    }
}
