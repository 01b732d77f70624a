/*
 * A Runnable that fills DriverLoginHelper's activityManager field from the given context when it runs.
 */
package com.peltelin.driver.login;

import android.app.ActivityManager;
import android.content.Context;

class ActivityManagerLoader implements Runnable {
    /**
     * 持有的LoginHelper实例引用，run()时为其设置ActivityManager。
     */
    final DriverLoginHelper owner;
    final Context context;

    ActivityManagerLoader(DriverLoginHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        // Until run executes, the owner's activityManager keeps whatever value it had before.
        owner.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
