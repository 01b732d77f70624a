/*
 * Runs on the given Looper and turns UpdateMessage codes into UpgradeManager actions, so
 * downloader and network callbacks can report from any thread by posting a message. Progress codes
 * call the manager's checking, download-start, progress and completion steps. Most error codes
 * show a localized error text through the static UpgradeManager.showError.
 * ERROR_DOWNLOAD_APK_ERROR instead opens a retry dialog on the top activity, and
 * UpdateDialogListener handles that dialog's buttons. Every message is first checked against the
 * static handlerHash, so only the handler the manager currently records acts on it.
 */
package com.peltelin.driver.util.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.RideDialog;

class UpgradeHandler extends Handler {

    final UpgradeManager upgradeManager;

    UpgradeHandler(UpgradeManager upgradeManager,Looper looper) {
        super(looper);
        this.upgradeManager = upgradeManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // When the static handlerHash does not match the hash of the manager's current handler,
        // this message is dropped and pending messages with the same what are removed from that
        // current handler, so nothing is shown while the two disagree.
        if (UpgradeManager.handlerHash != upgradeManager.handler.hashCode()) {
            upgradeManager.handler.removeMessages(msg.what);
            return;
        }
        switch (msg.what) {
            case UpdateMessage.MSG_CHECK_LOADING_BEGIN: {
                upgradeManager.showChecking();
                Log.i("rocapp", "MSG_CHECK_LOADING_BEGIN");
                break;
            }
            case UpdateMessage.MSG_DOWNLOAD_APK_BEGIN: {
                upgradeManager.startDownload();
                Log.i("rocapp", "MSG_DOWNLOAD_APK_BEGIN");
                break;
            }
            case UpdateMessage.MSG_DOWNLOAD_APK_DOING: {
                // arg1 carries the total size and arg2 the amount done, as packed by
                // ApkDownloadListener.onProgressUpdate.
                upgradeManager.updateProgress(msg.arg1, msg.arg2);
                Log.i("rocapp", "MSG_DOWNLOAD_APK_DOING");
                break;
            }
            case UpdateMessage.MSG_DOWNLOAD_APK_END: {
                upgradeManager.onDownloadComplete();
                Log.i("rocapp", "MSG_DOWNLOAD_APK_END");
                break;
            }
            case UpdateMessage.ERROR_GET_LOCAL_APK_FILE_NAME: {
                Log.i("rocapp", "ERROR_GET_LOCAL_APK_FILE_NAME");
                // showError is static and takes the manager explicitly; the text is read from the
                // application context, not from an activity.
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_get_loacl_apk_file_name));
                break;
            }
            case UpdateMessage.ERROR_GET_LOCAL_APK_MD5: {
                Log.i("rocapp", "ERROR_GET_LOCAL_APK_MD5");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_get_loacl_apk_md5));
                break;
            }
            case UpdateMessage.ERROR_REQUEST_APK_UPGRADE_MSG: {
                Log.i("rocapp", "ERROR_REQUEST_APK_UPGRADE_MSG");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_request_apk_upgrade_msg));
                break;
            }
            case UpdateMessage.ERROR_RESPONSE_APK_UPGRADE_MSG: {
                Log.i("rocapp", "ERROR_RESPONSE_APK_UPGRADE_MSG");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_response_apk_upgrade_msg));
                break;
            }
            case UpdateMessage.ERROR_RESPONSE_APK_UPGRADE_ERROR: {
                Log.i("rocapp", "ERROR_RESPONSE_APK_UPGRADE_ERROR");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_response_apk_upgrade_error));
                break;
            }
            case UpdateMessage.ERROR_DOWNLOAD_APK_DELETE: {
                Log.i("rocapp", "ERROR_DOWNLOAD_APK_DELETE");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_download_apk_delete));
                break;
            }
            case UpdateMessage.ERROR_DOWNLOAD_APK_ERROR: {
                Log.i("rocapp", "ERROR_DOWNLOAD_APK_ERROR");
                // Without a top activity there is nothing to host the dialog, so this error is
                // dropped silently.
                if (RawActivity.getTopActivity() != null) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(RawActivity.getTopActivity());
                    // The dialog gets the upgrade-error text and a retry label;
                    // UpdateDialogListener keeps this handler to reach the manager when the user
                    // confirms or cancels.
                    confirmDialog.init(StringUtils.getString(AppHelper.getContext(), R.string.txt_error_upgrade), StringUtils.getString(AppHelper.getContext(), R.string.txt_upgrade_retry), null, false, RideDialog.IconType.INFO, new UpdateDialogListener(this,confirmDialog));
                }
                break;
            }
            case UpdateMessage.ERROR_DOWNLOAD_APK_STOP: {
                Log.i("rocapp", "ERROR_DOWNLOAD_APK_STOP");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_download_apk_stop));
                break;
            }
            case UpdateMessage.ERROR_OTA_NO_ENOUGH_SPACE: {
                Log.i("rocapp", "ERROR_OTA_NO_ENOUGH_SPACE");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_ota_no_enough_space));
                break;
            }
            case UpdateMessage.ERROR_OTA_JNI: {
                Log.i("rocapp", "ERROR_OTA_JNI");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_ota_jni));
                break;
            }
            // Any code without its own case, including MSG_CHECK_LOADING_END, lands here and shows
            // the default error text.
            default: {
                Log.i("rocapp", "ERROR_DEFAULT");
                UpgradeManager.showError(upgradeManager, StringUtils.
                        getString(AppHelper.getContext(), R.string.txt_upgrade_error_default));
                break;
            }
        }
    }
}
