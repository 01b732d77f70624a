/*
 * The app package an upgrade downloads: its URL and the file it goes to (ChangePhoneHelper's apk
 * path). prepareApk takes the URL and clears any earlier package from that file.
 */
package com.peltelin.driver.util.update;

import com.peltelin.driver.util.ChangePhoneHelper;

class ApkHelper {

    private final UpgradeManager upgradeManager;
    private String url;

    ApkHelper(UpgradeManager upgradeManager) {
        this.upgradeManager = upgradeManager;
    }

    void prepareApk(String url) {
        this.url = url;
        new ApkDeleteTask(upgradeManager).run();
    }

    String getUrl() {
        return url;
    }

    String getApkPath() {
        return ChangePhoneHelper.getApkFilePath();
    }
}
