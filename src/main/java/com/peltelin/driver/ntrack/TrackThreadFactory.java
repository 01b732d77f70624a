/*
 * Names the track executor's single worker thread so it can be told apart in logs and dumps.
 */
package com.peltelin.driver.ntrack;

import java.util.concurrent.ThreadFactory;

final class TrackThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TrackManager");
    }
}
