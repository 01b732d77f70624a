/*
 * Main-thread callback that tells the manager's listener no splash is available, unless release()
 * already cleared it.
 */
package com.peltelin.driver.gsui.splash;

class NotifyEmptyTask implements Runnable {
    final SplashManager manager;

    NotifyEmptyTask(SplashManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.listener != null) {
            this.manager.listener.onNoSplash();
        }
    }
}
