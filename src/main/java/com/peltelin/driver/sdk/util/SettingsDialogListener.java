/*
 * Handles the two buttons of a ConfirmDialog, keeping the dialog and the context it launches from.
 * Both paths close the dialog, and only submit goes on to start the settings screen.
 */
package com.peltelin.driver.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;

/**
 * 对话框回调：确认时关闭对话框并打开设置页面，找不到页面时记录日志；取消时只关闭对话框。
 */
final class SettingsDialogListener implements com.peltelin.driver.sdk.widget.dialog.DialogCallback {

    final ConfirmDialog dialog;
    final Context context;

    SettingsDialogListener(ConfirmDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void submit() {
        dialog.dismiss();
        // The dialog is closed before the launch, so it stays closed even when no activity handles
        // the intent and only a log line is written.
        try {
            //关闭对话框后打开设置页面
            context.startActivity(SettingsIntentFactory.getSettingsIntent());

        } catch (ActivityNotFoundException e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
        }
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }

}
