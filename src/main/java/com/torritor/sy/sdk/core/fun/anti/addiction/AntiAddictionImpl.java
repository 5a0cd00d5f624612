/*
 * Combines AntiAddiction, UtilModule and SyAntiAddictionEvent in one class; its constructor
 * receives a UtilFactory and stores nothing.
 */
package com.torritor.sy.sdk.core.fun.anti.addiction;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.listener.UtilModule;

public class AntiAddictionImpl implements AntiAddiction, UtilModule, SyAntiAddictionEvent {

    public AntiAddictionImpl(UtilFactory utilFactory) {
    }
}
