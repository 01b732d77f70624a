/*
 * Gives callers one shared FeeReceiver: the holder class builds the manager, and with it the
 * receiver and its push registration, on the first getInstance call. After that, listener calls
 * pass straight through.
 */
package com.peltelin.driver.chengjimxylmexph;

/**
 * Driver fare manager, singleton.
 */
public final class FeeManager {

    private final FeeReceiver receiver;

    /** Lazily-initialised singleton, no locks. */
    public static final FeeManager getInstance() {
        return InstanceHolder.instance;
    }

    private FeeManager() {
        // creating the receiver registers it for the fare push
        receiver = new FeeReceiver();
    }

    /** Register a fare listener. */
    public void addListener(FeeListener listener) {
        receiver.addListener(listener);
    }

    /** Unregister a fare listener. */
    public void removeListener(FeeListener listener) {
        receiver.removeListener(listener);
    }

    private static final class InstanceHolder {
        static final FeeManager instance = new FeeManager();
    }
}
