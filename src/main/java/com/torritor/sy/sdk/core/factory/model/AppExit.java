/*
 * Exit contract in which exitAppForResult reports the user's choice as CANCEL or EXIT.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

/**
 * 退出APP
 */
public interface AppExit {
    void exitApp(Activity activity);

    void exitAppForResult(Activity activity, ExitCallback callback);

    enum ExitEvent {
        CANCEL,
        EXIT
    }

    interface ExitCallback {
        void onExitEvent(ExitEvent event);
    }
}
