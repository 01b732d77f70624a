/*
 * ServiceRegistry's factory for the track recorder's LocateStateListener
 * (TrackManager.TrackLifecycleListener); each call makes a new one.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class TrackLocateStateListenerFactory implements Callable<com.peltelin.driver.ntrack.TrackManager.TrackLifecycleListener> {
    @Override
    public com.peltelin.driver.ntrack.TrackManager.TrackLifecycleListener call() throws Exception {
        return create();
    }

    public com.peltelin.driver.ntrack.TrackManager.TrackLifecycleListener create() throws Exception {
        return new com.peltelin.driver.ntrack.TrackManager.TrackLifecycleListener();
    }
}
