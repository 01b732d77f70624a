/*
 * Main-thread callback that passes a decoded splash bitmap and its entity to the manager's
 * listener.
 */
package com.peltelin.driver.gsui.splash;

import android.graphics.Bitmap;

import com.peltelin.driver.nmodel.NSplashResponse.Entity;

class NotifyBitmapTask implements Runnable {
    final Bitmap bitmap;
    final Entity target;
    final SplashManager manager;

    NotifyBitmapTask(SplashManager manager, Entity target, Bitmap bitmap) {
        this.manager = manager;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The listener is read again when the task runs, so a release() between posting and
        // running turns this into a no-op.
        if (this.manager.listener != null) {
            this.manager.listener.onSplashReady(this.target, this.bitmap);
        }
    }
}
