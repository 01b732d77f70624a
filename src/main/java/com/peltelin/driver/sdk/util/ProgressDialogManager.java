/*
 * Keeps one app-wide loading dialog and an optional timed close. Each show call first runs
 * dismiss, which closes any current dialog and removes the pending timed task. It then builds a
 * fresh LoadingDialog from the given context and posts the task again only when auto-close is
 * asked for. As a result, at most one dialog and one pending task exist at any time.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peltelin.driver.sdk.widget.dialog.LoadingDialog;

/**
 * 进度框管理单例
 */
public final class ProgressDialogManager {

    private static ProgressDialogManager instance = null;

    private static final int defaultDelaySeconds = 25;
    private static final int fallbackDelaySeconds = 20;

    private LoadingDialog dialog;

    /**
     * Created while getInstance builds the single instance, so it is bound to the looper of the
     * thread that first calls getInstance, and the timed close runs on that thread.
     */
    protected final Handler handler = new Handler(Looper.myLooper());
    private Runnable dismissTask = new ResetRunnable(this);

    private ProgressDialogManager() {
    }

    public static synchronized ProgressDialogManager getInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }
        return instance;
    }

    /**
     * 展现一个进度框，不自动关闭。
     *
     * @param context 上下文环境
     * @param check   传给对话框的标记
     * @param msgId   提示文字的资源id，小于等于0时不显示文字
     */
    public void showProgress(Context context, boolean check, int msgId) {
        // Auto-close is off here, so the default delay passed along is never used.
        showProgress(context, check, msgId, false, defaultDelaySeconds);
    }

    /**
     * 展现一个进度框，并可指定多长时间后自动关闭
     *
     * @param context  上下文环境
     * @param check    传给对话框的标记
     * @param msgId    提示文字的资源id，小于等于0时不显示文字
     * @param autohn   是否自动关闭
     * @param delaySec 自动关闭前等待的秒数
     */
    public void showProgress(Context context, boolean check, int msgId, boolean autohn, int delaySec) {
        dismiss();//首先确保已有的对话框进行了dismiss处理
        // Always true after the dismiss above, so every call builds a new dialog tied to the
        // context passed in this time.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }

        if (msgId > 0) {
            dialog.show(check, context.getResources().getString(msgId));
        } else {
            dialog.show(check);
        }

        if (autohn) {
            // Seconds become milliseconds, e.g. 25 becomes 25000, and the task is posted only
            // after the dialog is already shown.
            handler.postDelayed(dismissTask, delaySec * 1000);//自动关闭
        }
    }

    /**
     * 显示成一个文本信息框
     *
     * @param context  上下文环境
     * @param check    传给对话框的标记
     * @param msgId    提示文字的资源id，小于等于0时显示空文字
     * @param ahtn     是否自动关闭
     * @param delaySec 自动关闭前等待的秒数
     */
    public void showMessage(Context context, boolean check, int msgId, boolean ahtn, int delaySec) {
        dismiss();
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }

        if (msgId > 0) {
            dialog.showMessage(check, context.getResources().getString(msgId));
        } else {
            dialog.showMessage(check, "");
        }

        if (ahtn) {
            handler.postDelayed(dismissTask, delaySec * 1000);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 关闭当前的进度框，并取消自动关闭任务
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // Runs even when no dialog exists, so a timed task posted earlier cannot fire after a
        // manual close.
        handler.removeCallbacks(dismissTask);
    }
}
