/*
 * The constructor receives a UtilFactory and keeps nothing; no methods are defined.
 */
package com.torritor.sy.sdk.core.fun.voucher;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public class VoucherImpl implements VoucherEvent {

    public VoucherImpl(UtilFactory utilFactory) {
    }
}
