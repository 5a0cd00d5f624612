/*
 * Opens box app pages for the web layer. Each public method picks a page name, either fixed or the
 * body's route. open builds the intent with BoxModule.boxIntent and adds the body's game_id and
 * the app key, then BoxModule.start launches it. A null package name falls back to the default box
 * package.
 */
package com.torritor.sy.sdk.core.fun.box.bt;

import android.app.Activity;

import com.torritor.h5.core.web.H5WebView;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.box.BoxModule;
import com.torritor.sy.sdk.core.fun.box.entity.SyWebBoxEntity;

/**
 * 打开盒子 APP 的礼包、首页、任意页面和游戏详情
 */
public class BtBox {
    private final BoxModule boxModule;
    private final Activity activity;
    private final UtilFactory utilFactory;

    public BtBox(BoxModule boxModule, Activity activity, Object unused, H5WebView webView, UtilFactory utilFactory) {
        this.boxModule = boxModule;
        this.activity = activity;
        this.utilFactory = utilFactory;
    }

    public void toBoxGiftPage(SyWebBoxEntity body) {
        open("gift", body);
    }

    public void toBoxMainPage(SyWebBoxEntity body) {
        open("main", body);
    }

    /**
     * A null route is passed through, which leaves the page extra null.
     */
    public void boxOneKeySkipRoute(SyWebBoxEntity body) {
        open(body.getRoute(), body);
    }

    public void gameDetail(SyWebBoxEntity body) {
        open("game_detail", body);
    }

    private void open(String page, SyWebBoxEntity body) {
        boxModule.start(activity, boxModule.boxIntent(body.getPackageName(), page)
                .putExtra("game_id", body.getGameId())
                .putExtra("app_key", utilFactory.appKey()));
    }
}
