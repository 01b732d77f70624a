/*
 * Worker-thread job for requestSplash that picks the active entity, loads its cached image and
 * reports either the bitmap or no splash.
 */
package com.peltelin.driver.gsui.splash;

import android.graphics.Bitmap;

import com.peltelin.driver.nmodel.NSplashResponse.Entity;
import com.peltelin.driver.sdk.util.StringUtils;

class LoadSplashTask implements Runnable {
    final SplashManager manager;

    LoadSplashTask(SplashManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Entity target = this.manager.getSplashEntity();
        if (target != null && !StringUtils.isEmpty(target.getImageName())) {
            Bitmap bitmap = SplashManager.loadBitmap(this.manager, target.getImageName());
            if (bitmap != null) {
                this.manager.notifySplashReady(target, bitmap);
                // Returning here stops one request from firing both callbacks; a missing entity,
                // an empty image name or a failed load falls through to notifyNoSplash.
                return;
            }
        }
        this.manager.notifyNoSplash();
    }
}
