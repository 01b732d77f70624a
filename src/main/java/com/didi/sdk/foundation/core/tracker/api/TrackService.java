/*
 * The tracker service under the name the app's config and extensions call it by: the same
 * process-wide TrackerApiProxy (init, getLogger).
 */
package com.didi.sdk.foundation.core.tracker.api;

public final class TrackService {

    private TrackService() {
    }

    public static TrackerApiProxy getInstance() {
        return TrackerApiProxy.getInstance();
    }
}
