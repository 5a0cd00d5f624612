package com.torritor.sy.sdk.core.plugin.am;

import com.torritor.sy.sdk.core.fun.pay.PayResult;

/**
 * 应用市场支付回调
 */
public interface PayCallback {
    /**
     * @param error 没有成功时的说明
     */
    void onPayResult(PayResult payResult, String error);
}
