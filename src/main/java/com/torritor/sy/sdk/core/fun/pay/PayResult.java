/*
 * Three payment outcomes: success, failure and cancel, with no behaviour attached.
 */
package com.torritor.sy.sdk.core.fun.pay;

/**
 * 支付结果
 */
public enum PayResult {
    SUCCESS,
    FAILURE,
    CANCEL
}
