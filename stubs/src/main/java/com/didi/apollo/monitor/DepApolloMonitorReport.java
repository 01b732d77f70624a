/*
 * Stand-in for the maker's remote-config monitor report (com.didi.apollo.monitor), which tags its
 * reports with a session id. There is no report here; it keeps the id it is given.
 */
package com.didi.apollo.monitor;

public final class DepApolloMonitorReport {
    private static String sessionId;

    private DepApolloMonitorReport() {
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
