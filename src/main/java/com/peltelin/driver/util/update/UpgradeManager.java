/*
 * The app's own upgrade check. The main screen leaves checking to the upgrade SDK and switches this
 * check off; setCheckEnabled is all it calls. The check itself, its download and dialogs
 * (UpgradeHandler, UpdateDialog, ApkDownloadListener) belong to the upgrade job.
 */
package com.peltelin.driver.util.update;

public class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private volatile boolean checkEnabled = true;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }
}
