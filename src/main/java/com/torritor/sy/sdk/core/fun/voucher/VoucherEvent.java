/*
 * Empty interface with no methods, implemented by VoucherImpl.
 */
package com.torritor.sy.sdk.core.fun.voucher;

public interface VoucherEvent {
}
