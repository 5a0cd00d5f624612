package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketType;
import com.torritor.sy.sdk.core.web.login.SyWebThirdLoginMsg;

import retrofit2.Call;

/**
 * 应用市场插件槽，插件类名在 meta-data SY_APP_MARKET_PLUGIN
 */
public final class AppMarket {
    /**
     * The plugin class is read from this meta-data key and created on first use.
     */
    private static final PluginSlot SLOT = new PluginSlot("SY_APP_MARKET_PLUGIN");
    /**
     * Every AppMarketFactory call goes through the slot, so without a plugin calls do nothing.
     */
    private static final AppMarketFactory INSTANCE = Auto.proxy(AppMarketFactory.class, SLOT);

    private AppMarket() {
    }

    public static AppMarketFactory singleInstance() {
        return INSTANCE;
    }

    /**
     * May create the plugin, since it calls PluginSlot.plugin().
     */
    public static boolean isLive() {
        return SLOT.isLive();
    }

    /**
     * 向手游服务器换取应用市场登录对应的手游账号
     */
    public static void thirdLogin(Activity activity, AmLoginInfo info, SyThirdLoginCallback callback) {
        UtilFactory util = SyGlobalUtils.syUtil();
        // The enum constant name, such as YYB_QQ, is sent as login_type, so renaming a constant
        // changes the request.
        util.http().sy().thirdLogin(util.appKey(), info.getLoginType().name(), info.getOpenId(), info.getToken())
                .enqueue(new EntityCallback<SyResp<SyWebThirdLoginMsg>>() {
                    @Override
                    public void onResponse(SyResp<SyWebThirdLoginMsg> body) {
                        // Only ret equal to 1 counts as success; null or any other value goes to
                        // loginFailure with the server message.
                        if (Integer.valueOf(1).equals(body.getRet())) {
                            callback.loginSuccess(body.getData());
                        } else {
                            callback.loginFailure(new SyException(body.getMsg()));
                        }
                    }

                    @Override
                    public void onFailure(Call<SyResp<SyWebThirdLoginMsg>> call, Throwable t) {
                        // Runs the base callback handling before passing the throwable on.
                        super.onFailure(call, t);
                        callback.loginFailure(t);
                    }
                });
    }

    /**
     * 应用市场配置
     */
    public static class Config {
        private final boolean supportThirdPlatform;
        private final AppMarketType platform;

        public Config(boolean supportThirdPlatform, AppMarketType platform) {
            this.supportThirdPlatform = supportThirdPlatform;
            this.platform = platform;
        }

        public boolean isSupportThirdPlatform() {
            return supportThirdPlatform;
        }

        public AppMarketType getPlatform() {
            return platform;
        }
    }
}
