/*
 * Stand-in for the maker's APM/crash SDK (MAS): where its report log lines go (maker's
 * obfuscated names kept).
 */
package com.didichuxing.mas.sdk.quality.report;

public final class chengjizcocqdp_2 {

    public static chengjizcocqdp chengjimxylmexph;

    private chengjizcocqdp_2() {
    }

    public interface chengjizcocqdp {
        void printLog(int logLevel, String msg, Throwable throwable);
    }
}
