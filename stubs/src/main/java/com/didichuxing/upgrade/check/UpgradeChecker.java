/*
 * Stand-in for the check of the maker's upgrade SDK (com.didichuxing.upgrade, not in the repo),
 * which asks the maker's upgrade server from a screen. That server does not exist here, so the
 * check finds no update; the app's own check (UpgradeManager against the stand-in server) is the
 * one that answers.
 */
package com.didichuxing.upgrade.check;

import android.app.Activity;

public final class UpgradeChecker {

    private static final UpgradeChecker INSTANCE = new UpgradeChecker();

    private UpgradeChecker() {
    }

    public static UpgradeChecker getInstance() {
        return INSTANCE;
    }

    /** Asks for a newer version for the screen; manual says the driver asked. Finds none. */
    public void check(Activity activity, boolean manual) {
    }
}
