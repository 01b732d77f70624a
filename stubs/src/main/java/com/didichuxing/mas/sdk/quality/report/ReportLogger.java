/*
 * Stand-in for the maker's APM/crash SDK (MAS): where the report module's log lines go.
 */
package com.didichuxing.mas.sdk.quality.report;

public final class ReportLogger {

    public static chengjizcocqdp_2.chengjizcocqdp callback;

    private ReportLogger() {
    }
}
