/*
 * Holds one scheduled thread pool of two threads, shared through getScheduled. The pool is created
 * together with the module, and the UtilFactory argument is not used.
 */
package com.torritor.sy.sdk.core.utils.sync;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.UtilModule;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 异步任务
 */
public class AsyncFactoryImpl implements UtilModule {
    private final ScheduledExecutorService scheduled = Executors.newScheduledThreadPool(2);

    public AsyncFactoryImpl(UtilFactory utilFactory) {
    }

    public ScheduledExecutorService getScheduled() {
        return scheduled;
    }
}
