/*
 * Implements UtilModule, FloatBall and FloatBallEvent; the constructor keeps nothing.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.UtilModule;

public class FloatBallImpl implements UtilModule, FloatBall, FloatBallEvent {

    public FloatBallImpl(UtilFactory utilFactory) {
    }
}
