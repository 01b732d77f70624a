/*
 * The app's own upgrade check. checkUpgrade asks the driver server (dAppUpdate through AppUpdateApi)
 * for the newest version; when it is newer than the running one, UpdateDialog offers it. Update
 * downloads the package from the URL the server gave (Downloader), showing the progress, and hands
 * the package to the installer; cancel closes the dialog. A forced update starts downloading at once
 * and can't be cancelled. Download and network callbacks report through UpgradeHandler, which turns
 * a download error into a retry dialog and the other errors into their toast. The main screen leaves
 * checking to the upgrade SDK and switches the automatic check off (setCheckEnabled); a check the
 * driver asks for (About) still runs.
 */
package com.peltelin.driver.util.update;

import static com.peltelin.driver.util.update.UpdateMessage.ERROR_RESPONSE_APK_UPGRADE_MSG;
import static com.peltelin.driver.util.update.UpdateMessage.MSG_CHECK_LOADING_BEGIN;
import static com.peltelin.driver.util.update.UpdateMessage.MSG_DOWNLOAD_APK_BEGIN;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.chengjimxylmexph.AppUpdateApi;
import com.peltelin.driver.sdk.util.AppUtil;
import com.peltelin.driver.sdk.widget.dialog.LoadingDialog;
import com.peltelin.driver.upload.NAppUpdateResponse;
import com.peltelin.driver.util.ToastUtil;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.driver.util.download.Downloader;

import java.io.File;

public class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    /** The hash of the handler the manager records; UpgradeHandler drops messages of any other. */
    static int handlerHash;

    private volatile boolean checkEnabled = true;

    UpgradeHandler handler;
    boolean forceUpdate;
    UpdateDialog updateDialog;
    NAppUpdateResponse updateResponse;
    final ApkHelper apkHelper = new ApkHelper(this);
    ApkDownloader apkDownloader;
    private LoadingDialog checkingDialog;

    /**
     * The upgrade server's URL, a setting: the system property driver.upgrade.url, or else the
     * driver API host, which answers dAppUpdate.
     */
    public static String getServerUrl() {
        String url = System.getProperty("driver.upgrade.url");
        return TextUtils.isEmpty(url) ? UrlHelper.getApiHost() : url;
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    /**
     * Asks the server for the newest version. manual: the driver asked (About), so it runs even with
     * the automatic check off and shows that it is checking.
     */
    public void checkUpgrade(boolean manual) {
        if (!manual && !checkEnabled) {
            return;
        }
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new UpgradeHandler(this, Looper.getMainLooper());
            handlerHash = handler.hashCode();
        }
        if (manual) {
            handler.sendEmptyMessage(MSG_CHECK_LOADING_BEGIN);
        }
        new UpgradeRequester(manual ? "manual" : "auto").request();
    }

    /** Answers the check: a newer version than the running one opens the update dialog. */
    static void handleResponse(UpgradeManager upgradeManager, NAppUpdateResponse response) {
        upgradeManager.dismissChecking();
        if (response == null || response.getErrno() != 0) {
            upgradeManager.handler.sendEmptyMessage(ERROR_RESPONSE_APK_UPGRADE_MSG);
            return;
        }
        NAppUpdateResponse.Data data = response.mData;
        String current = AppUtil.getVersionName(AppHelper.getContext());
        if (data == null || TextUtils.isEmpty(data.mUpdateurl) || !isNewer(data.mVersion, current)) {
            LoggerFacade.getInstance().info("UpgradeManager  ------> no newer version than " + current);
            return;
        }
        upgradeManager.updateResponse = response;
        upgradeManager.forceUpdate = data.mForceUpdate;
        upgradeManager.showUpdateDialog();
    }

    /** Whether version a is newer than b, compared number by number (5.10.0 is newer than 5.9.1). */
    static boolean isNewer(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return false;
        }
        String[] x = a.split("\\.");
        String[] y = TextUtils.isEmpty(b) ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows the error text and closes the upgrade's dialogs. */
    static void showError(UpgradeManager upgradeManager, String msg) {
        upgradeManager.dismissChecking();
        ToastUtil.show(msg);
        if (upgradeManager.updateDialog != null) {
            upgradeManager.updateDialog.dismissDialog();
            upgradeManager.updateDialog = null;
        }
    }

    void showChecking() {
        Activity activity = RawActivity.getTopActivity();
        if (activity != null) {
            checkingDialog = new LoadingDialog(activity);
            checkingDialog.show(true);
        }
    }

    private void dismissChecking() {
        if (checkingDialog != null) {
            checkingDialog.dismiss();
            checkingDialog = null;
        }
    }

    private void showUpdateDialog() {
        Activity activity = RawActivity.getTopActivity();
        if (activity == null) {
            return;
        }
        if (updateDialog != null) {
            updateDialog.dismissDialog();
        }
        NAppUpdateResponse.Data data = updateResponse.mData;
        updateDialog = new UpdateDialog(activity);
        updateDialog.setTitleText(TextUtils.isEmpty(data.mTitle)
                ? activity.getString(R.string.txt_upgrade_title, data.mVersion) : data.mTitle);
        if (!TextUtils.isEmpty(data.mDesc)) {
            updateDialog.setMessage(data.mDesc);
        }
        updateDialog.showIdle();
        updateDialog.setCenterButton(activity.getString(R.string.txt_upgrade_now), new UpdateClickListener(this));
        if (!forceUpdate) {
            updateDialog.setLeftButton(activity.getString(R.string.txt_upgrade_cancel), new CancelClickListener(this));
        }
        updateDialog.show();
        if (forceUpdate) {
            apkHelper.prepareApk(data.mUpdateurl);
            handler.sendEmptyMessage(MSG_DOWNLOAD_APK_BEGIN);
        }
    }

    /** Downloads the package apkHelper holds. */
    void startDownload() {
        apkDownloader = new ApkDownloader(apkHelper.getUrl());
        apkDownloader.start();
    }

    void updateProgress(int total, int done) {
        if (updateDialog != null) {
            updateDialog.setProgress(total, done);
        }
    }

    /** Closes the dialog and hands the package to the system installer. */
    void onDownloadComplete() {
        if (updateDialog != null) {
            updateDialog.dismissDialog();
            updateDialog = null;
        }
        Context context = AppHelper.getContext();
        File apk = new File(apkHelper.getApkPath());
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".upgrade.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** One download of the package at a URL, shown in the update dialog. */
    class ApkDownloader {
        final UpgradeManager upgradeManager = UpgradeManager.this;
        private final String url;

        ApkDownloader(String url) {
            this.url = url;
        }

        void start() {
            apkHelper.prepareApk(url);
            if (updateDialog != null) {
                updateDialog.showDownloading();
            }
            Downloader.getInstance(AppHelper.getContext())
                    .download(url, apkHelper.getApkPath(), new ApkDownloadListener(this));
        }
    }

    /** One upgrade check sent to the server; notice_type says what started it (manual, auto). */
    class UpgradeRequester {
        final UpgradeManager upgradeManager = UpgradeManager.this;
        private final String noticeType;

        UpgradeRequester(String noticeType) {
            this.noticeType = noticeType;
        }

        void request() {
            new AppUpdateApi().checkUpdate(noticeType, new UpdateRequestCallback(this));
        }
    }
}
