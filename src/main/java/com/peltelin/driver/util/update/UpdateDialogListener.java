/*
 * Button callback for the download-failure retry dialog built by UpgradeHandler. Confirm retries
 * the download: a forced update goes through apkHelper and startDownload, any other update through
 * a new ApkDownloader. Cancel closes both dialogs.
 */
package com.peltelin.driver.util.update;

import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

//ERROR_DOWNLOAD_APK_ERROR点击
class UpdateDialogListener implements DialogCallback {

    final UpgradeHandler handler;
    final ConfirmDialog confirmDialog;

    UpdateDialogListener(UpgradeHandler handler, ConfirmDialog confirmDialog) {
        this.handler = handler;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void submit() {
        // The confirm dialog is closed first, even when submit returns early below.
        confirmDialog.dismiss();
        //未获取到url返回
        if (handler.upgradeManager.updateResponse.mData == null) {
            return;
        }
        if (handler.upgradeManager.forceUpdate) {
            handler.upgradeManager.apkHelper.
                    prepareApk(handler.upgradeManager.updateResponse.mData.mUpdateurl);
            handler.upgradeManager.startDownload();
        } else {
            // As in UpdateClickListener, the previous downloader reference is replaced.
            handler.upgradeManager.apkDownloader = handler.upgradeManager.new
                    ApkDownloader(handler.upgradeManager.updateResponse.mData.mUpdateurl);
            handler.upgradeManager.apkDownloader.start();
        }
    }

    @Override
    public void cancel() {
        confirmDialog.dismiss();
        // Unlike CancelClickListener, this leaves forceUpdate unchanged.
        if (handler.upgradeManager.updateDialog != null && handler.upgradeManager.
                updateDialog.isShowing()) {
            handler.upgradeManager.updateDialog.dismissDialog();
            handler.upgradeManager.updateDialog = null;
        }
    }
}
