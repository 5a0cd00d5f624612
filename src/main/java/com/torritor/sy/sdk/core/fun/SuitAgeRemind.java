/*
 * Takes a UtilFactory in its constructor but stores nothing and defines no methods.
 */
package com.torritor.sy.sdk.core.fun;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class SuitAgeRemind implements SuitAgeRemindEvent {

    public SuitAgeRemind(UtilFactory utilFactory) {
    }
}
