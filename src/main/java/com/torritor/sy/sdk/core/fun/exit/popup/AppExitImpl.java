/*
 * Shows a confirmation dialog. The exit button reports EXIT and then calls finishAffinity; the
 * cancel button reports CANCEL. exitApp runs the same flow with a callback that ignores the event.
 */
package com.torritor.sy.sdk.core.fun.exit.popup;

import android.app.Activity;
import android.app.AlertDialog;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AppExit;

/**
 * 退出弹窗：确定后离开 APP
 */
public class AppExitImpl implements AppExit, AppExitEventCallBack {

    public AppExitImpl(UtilFactory utilFactory) {
    }

    @Override
    public void exitApp(Activity activity) {
        exitAppForResult(activity, event -> {
        });
    }

    @Override
    public void exitAppForResult(Activity activity, ExitCallback callback) {
        // The dialog is not cancelable, so back presses and outside taps leave it open and it
        // closes through its buttons.
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> {
                    // The callback runs first, while the activity is still alive.
                    callback.onExitEvent(ExitEvent.EXIT);
                    activity.finishAffinity();
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onExitEvent(ExitEvent.CANCEL))
                .show();
    }
}
