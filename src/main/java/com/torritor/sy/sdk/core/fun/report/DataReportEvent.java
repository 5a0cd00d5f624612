/*
 * Empty interface with no methods, implemented by DataReportImpl.
 */
package com.torritor.sy.sdk.core.fun.report;

public interface DataReportEvent {
}
