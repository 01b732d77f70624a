/*
 * Click handler that starts an APK download at once: it builds a fresh ApkDownloader for the
 * update URL held in the manager's stored response and starts it.
 */
package com.peltelin.driver.util.update;

import android.view.View;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

class UpdateClickListener implements View.OnClickListener {

    final UpgradeManager upgradeManager;

    UpdateClickListener(UpgradeManager upgradeManager){
        this.upgradeManager = upgradeManager;
    }

    //can cancel点击监听直接下载
    @Override
    public void onClick(View v) {
        LoggerFacade.getInstance().info("UpgradeManager  ------> going update can cancel");
        // Replaces any earlier downloader reference; updateResponse and its mData must be non-null
        // here.
        upgradeManager.apkDownloader = upgradeManager.
                new ApkDownloader(upgradeManager.updateResponse.mData.mUpdateurl);
        upgradeManager.apkDownloader.start();
    }
}
