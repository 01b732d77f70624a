/*
 * Keeps the screen awake on behalf of several requesters and can lift the keyguard while the
 * screen is off. One lazily created instance owns a single screen-bright wake lock. Callers
 * acquire it with a FLAG_ bit and release it with the same bit, and the lock is let go only when
 * the shared flags field is back to zero. disableKeyguardIfScreenOff checks the screen and
 * disables the keyguard once. It also registers activity callbacks whose next onActivityResumed
 * re-enables the keyguard and unregisters them, so the cycle can repeat.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.DriverApplication;

@SuppressWarnings("deprecation")
public final class ScreenWakeLockManager {

    private static ScreenWakeLockManager instance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances, each holding its own
     * wake lock.
     */
    public static synchronized ScreenWakeLockManager getInstance() {
        if (instance == null) {
            instance = new ScreenWakeLockManager();
        }
        return instance;
    }

    private ScreenWakeLockManager() {
        PowerManager pm = (PowerManager) DriverApplication
                .getInstance().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time and ON_AFTER_RELEASE keeps it
        // lit briefly after release; this one lock object serves every requester.
        wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE,
                "WakeLock");
    }

    public void disableKeyguardIfScreenOff() {
        if (isScreenOn2()) {
            return;
        }
        disableKeyguard();
    }

    private KeyguardManager.KeyguardLock keyguardLock;
    private final Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityCallbacks();

    /**
     * Single-bit values, so requesters can be OR-ed together and tracked independently in flags.
     */
    public static final int FLAG_DIM = 1 << 0;
    public static final int FLAG_KEYGUARD = 1 << 1;
    public static final int FLAG_SCREEN = 1 << 2;
    public static final int FLAG_CHARGE = 1 << 3;
    public static final int FLAG_ACTIVITY = 1 << 4;
    private static final int NONE = -1;


    /**
     * Bitmask of the requesters currently wanting the wake lock; zero means none.
     */
    private int flags = 0;

    private final PowerManager.WakeLock wakeLock;

    public void acquireWakeLock(int flag) {

        LoggerFacade.getInstance().info(
                "WakeLock.acquire()" + flag);
        // Wake locks are reference counted by default, so releasing before the new acquire keeps
        // the count at one and lets a single release free it; the re-acquire also wakes the screen
        // again.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            LoggerFacade.getInstance().info(
                    "WakeLock.release.acquire");
        }
        flags |= flag;
        wakeLock.acquire();
        LoggerFacade.getInstance().info(
                "WakeLock.acquire()");

        LoggerFacade.getInstance().info(
                "acquireWakeLock WakeLock.mFlags" + flags);
    }

    public void releaseWakeLock(int flag) {

        LoggerFacade.getInstance().info(
                "WakeLock.release()" + flag);

        // Example: acquiring FLAG_DIM then FLAG_SCREEN leaves flags at 5. Releasing FLAG_DIM gives
        // 4 and keeps the lock, and releasing FLAG_SCREEN gives 0 and frees it. NONE is -1 with
        // all bits set, so the test below is the same as flags == 0, and releasing a bit never
        // acquired changes nothing.
        flags &= ~flag;
        // the lock is only released once no requester flag is left
        if ((flags & NONE) == 0) {
            // The isHeld guard avoids releasing a lock that is not held, which the platform
            // rejects with an exception.
            if (wakeLock.isHeld()) {
                wakeLock.release();
                LoggerFacade.getInstance().info(
                        "WakeLock.release()");
            }
        }
        LoggerFacade.getInstance().info(
                "releaseWakeLock WakeLock.mFlags" + flags);
    }

    public boolean isScreenOn2() {
        PowerManager power = (PowerManager) DriverApplication
                .getInstance().getSystemService(Context.POWER_SERVICE);
        // Uses the deprecated PowerManager.isScreenOn, which the class-level suppression covers.
        return power.isScreenOn();
    }

    @SuppressWarnings("deprecation")
    private void disableKeyguard() {
        // An existing lock means the keyguard is already disabled, so repeat calls do nothing
        // until reenableKeyguard clears the field.
        if (keyguardLock != null) {
            return;
        }

        KeyguardManager keyguard = (KeyguardManager)
                DriverApplication.getInstance()
                        .getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard == null) {
            return;
        }

        // The lock tag depends on whether the lower-cased manufacturer name starts with moto or
        // samsung.
        String name = (Build.MANUFACTURER.toLowerCase().startsWith("moto")
                || Build.MANUFACTURER.toLowerCase().startsWith("samsung"))
                ? "Charge"
                : "Tag For Debug";

        // the keyguard is re-enabled as soon as any activity resumes
        DriverApplication.getInstance().registerActivityLifecycleCallbacks(activityCallbacks);
        keyguardLock = keyguard.newKeyguardLock(name);
        keyguardLock.disableKeyguard();
    }

    private void reenableKeyguard() {
        if (keyguardLock != null) {
            DriverApplication.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
            // Clearing the field after re-enabling lets a later disableKeyguard create a fresh
            // lock and register the callbacks again.
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }


    /**
     * Static, so it keeps no reference to an outer instance; it reaches the manager through
     * getInstance and acts only on resume.
     */
    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            getInstance().reenableKeyguard();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

}
