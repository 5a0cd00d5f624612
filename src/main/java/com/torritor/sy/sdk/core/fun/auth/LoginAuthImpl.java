/*
 * Logout first clears the stored user info through config(), then asks the AppMarket singleton to
 * log out, passing on whether the account is being switched.
 */
package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.plugin.AppMarket;

/**
 * 登录：退出时清除保存的用户，并通过应用市场登出
 */
public class LoginAuthImpl implements LoginAuth, LoginEvent {
    private final UtilFactory utilFactory;

    public LoginAuthImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void logout(boolean switchAccount, boolean tokenExpired) {
        utilFactory.config().clearUserInfo();
        AppMarket.singleInstance().logout(switchAccount);
    }
}
