/*
 * Runnable queued on the manager's single worker thread that deletes the listed cached splash
 * images, skipping null entries.
 */
package com.peltelin.driver.gsui.splash;

import java.util.List;

class ClearCacheTask implements Runnable {
    final SplashManager manager;
    final List nameList;

    ClearCacheTask(SplashManager manager, List list) {
        this.manager = manager;
        this.nameList = list;
    }

    @Override
    public void run() {
        SplashManager.deleteCachedImages(this.manager, this.nameList);
    }
}
