/*
 * Stand-in for the maker's location report SDK, which is not in the repo: it keeps the report
 * interval the home page's control panel sets (1 s online, 36 s offline) so the rest can read it.
 */
package com.didi.sdk.foundation.core.location.report;

public final class LocationReporter {

    private static final LocationReporter INSTANCE = new LocationReporter();

    private volatile long reportInterval;

    private LocationReporter() {
    }

    public static LocationReporter getInstance() {
        return INSTANCE;
    }

    public void setReportInterval(long intervalMs) {
        reportInterval = intervalMs;
    }

    public long getReportInterval() {
        return reportInterval;
    }
}
