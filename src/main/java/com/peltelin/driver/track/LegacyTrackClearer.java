/*
 * Offers a static, non-instantiable entry point that forwards track clearing to
 * TrackManager.clearTracks.
 */
package com.peltelin.driver.track;

import com.peltelin.driver.ntrack.TrackManager;

/**
 * Clears the stored tracks through {@link TrackManager}.
 */
@Deprecated
public final class LegacyTrackClearer {

    @Deprecated
    public static void clearTracks() {
        TrackManager.clearTracks();
    }

    private LegacyTrackClearer() {
    }
}
