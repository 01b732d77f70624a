/*
 * Stand-in for the maker's APM/crash SDK (MAS): the report settings the host sets (log switch) and
 * the UI cid supplier it hands MASSDK.
 */
package com.didichuxing.mas.sdk.quality.report;

public final class ReportConfig {

    public static boolean logEnabled;

    private ReportConfig() {
    }

    /** Supplies the UI cid. */
    public interface IGetUiCid {
        String getUiCid();
    }

    /** Supplies the city id as a number. */
    public interface IGetCityId {
        int getCityId();
    }
}
