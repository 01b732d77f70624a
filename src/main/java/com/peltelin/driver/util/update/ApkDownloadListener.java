/*
 * Bridges Downloader callbacks to the upgrade manager's handler, so download events are handled on
 * that handler's Looper thread. Progress and completion become their own messages. Stop, error and
 * delete all post ERROR_DOWNLOAD_APK_ERROR, which opens the retry dialog rather than the STOP or
 * DELETE error texts.
 */
package com.peltelin.driver.util.update;

import static com.peltelin.driver.util.update.UpdateMessage.ERROR_DOWNLOAD_APK_ERROR;
import static com.peltelin.driver.util.update.UpdateMessage.MSG_DOWNLOAD_APK_DOING;
import static com.peltelin.driver.util.update.UpdateMessage.MSG_DOWNLOAD_APK_END;

import android.os.Message;
import android.util.Log;

import com.peltelin.driver.util.download.Downloader;

class ApkDownloadListener implements Downloader.DownloadListener {

    final UpgradeManager.ApkDownloader downloader;

    ApkDownloadListener(UpgradeManager.ApkDownloader downloader){
        this.downloader = downloader;
    }

    @Override
    public void onStop(String filePath) {
        Log.i("rocapp", "DownloadListener onStop");
        downloader.upgradeManager.handler.sendEmptyMessage(ERROR_DOWNLOAD_APK_ERROR);
    }

    @Override
    public void onProgressUpdate(String filePath, long fileSize, long progressContent) {
        Log.i("rocapp", "DownloadListener onProgressUpdate progress=" + progressContent + " total=" + fileSize);
        // obtainMessage takes a pooled Message with what already set to MSG_DOWNLOAD_APK_DOING.
        Message msg = downloader.upgradeManager.handler.obtainMessage(MSG_DOWNLOAD_APK_DOING);
        // Sizes are narrowed to int to fit Message.arg1 and arg2; arg1 is the total and arg2 the
        // amount done, the order UpgradeHandler passes to updateProgress.
        msg.arg1 = (int) fileSize;
        msg.arg2 = (int) progressContent;
        downloader.upgradeManager.handler.sendMessage(msg);
    }

    @Override
    public void onError(String filePath, String msg) {
        Log.i("rocapp", "DownloadListener onError");
        downloader.upgradeManager.handler.sendEmptyMessage(ERROR_DOWNLOAD_APK_ERROR);
    }

    @Override
    public void onDelete(String filePath) {
        Log.i("rocapp", "DownloadListener onDelete");
        downloader.upgradeManager.handler.sendEmptyMessage(ERROR_DOWNLOAD_APK_ERROR);
    }

    @Override
    public void onComplete(String filePath) {
        Log.i("rocapp", "DownloadListener onComplete");
        downloader.upgradeManager.handler.sendEmptyMessage(MSG_DOWNLOAD_APK_END);
    }
}
