/*
 * Runnable that removes the APK file at the path given by ChangePhoneHelper.getApkFilePath() each
 * time it runs.
 */
package com.peltelin.driver.util.update;

import com.didi.sdk.tools.utils.FileUtils;
import com.peltelin.driver.util.ChangePhoneHelper;

class ApkDeleteTask implements Runnable {

    final UpgradeManager upgradeManager;

    ApkDeleteTask(UpgradeManager upgradeManager) {
        this.upgradeManager = upgradeManager;
    }

    @Override
    public void run() {
        FileUtils.deleteFile(ChangePhoneHelper.getApkFilePath());
    }
}
