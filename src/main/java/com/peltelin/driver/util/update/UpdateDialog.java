/*
 * Non-cancellable upgrade dialog that switches between an idle look, with a download icon, and a
 * downloading look, with a round percentage bar. Callers set the title and message and call
 * showDownloading before feeding setProgress. They close it with dismissDialog, which also
 * detaches the button listeners.
 */
package com.peltelin.driver.util.update;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.dialog.BaseDialog;
import com.peltelin.driver.ui.dialog.RoundProgressBar;

public class UpdateDialog extends BaseDialog {

    /**
     * Scale of the progress bar; setProgress converts byte counts to this percent scale.
     */
    private static final int MAX_PROGRESS = 100;

    public UpdateDialog(Context context) {
        super(context);
        //初始化View
        initViews();
    }

    private ImageView downloadIcon;
    private RoundProgressBar progressBar;
    private LinearLayout progressLayout;
    private TextView progressValueText;
    private TextView titleText;
    private EditText messageEditText;

    private void initViews() {
        //加载Dialog布局
        setContentLayout(R.layout.update_dialog_layout);
        downloadIcon = (ImageView) findViewById(R.id.update_dialog_download_icon);
        progressBar = (RoundProgressBar) findViewById(R.id.update_dialog_progress_bar);
        progressLayout = (LinearLayout) findViewById(R.id.update_dialog_progress);
        progressValueText = (TextView) findViewById(R.id.update_dialog_progress_value);
        titleText = (TextView) findViewById(R.id.update_dialog_title);
        messageEditText = findViewById(R.id.update_dialog_msgs_et);
        // The message sits in an EditText with its cursor hidden, so it shows as text without an
        // editing caret.
        messageEditText.setCursorVisible(false);
        //不可通过返回键取消
        setCancelable(false);
        progressBar.setmMax(MAX_PROGRESS);
    }

    public void setMessage(String msg) {
        // The message view becomes visible only once a message is set.
        messageEditText.setVisibility(View.VISIBLE);
        messageEditText.setText(msg);
    }

    public void setTitleText(String msg) {
        titleText.setText(msg);
    }

    public void setProgress(int maxProgress, int currentProgress) {
        // Percent of maxProgress done, truncated: 512 of 2048 gives 25. The double division avoids
        // integer truncation to 0. A zero maxProgress yields Infinity, which is cast to
        // Integer.MAX_VALUE and clamped to 100. When both values are zero the result is NaN, which
        // is cast to 0.
        int realProgress = (int) ((currentProgress * 1.0 / maxProgress) * 100);
        if (realProgress > 100) {
            realProgress = 100;
        }
        progressBar.setProgress(realProgress);
        progressValueText.setText(String.valueOf(realProgress));
    }

    //显示下载状态
    public void showDownloading() {
        downloadIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        setLoadingText(StringUtils.getString(getContext(), R.string.txt_upgrade_percent));
    }

    //显示非下载状态
    public void showIdle() {
        downloadIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    //下载样式
    public void setLoadingText(String text) {
        centerButton.setText(text);
        centerButton.setTextColor(getContext().getResources()
                .getColor(R.color.color_update_dialog_loading));
        centerButton.setVisibility(View.VISIBLE);
        // Disabling clicks and hiding the side buttons turn the center button into a status label,
        // leaving the user no button to press while this text shows.
        centerButton.setClickable(false);
        centerButton.
                setBackgroundResource(R.drawable.dialog_button_selector);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    public void dismissDialog() {
        try {
            dismiss();
            // Listeners are cleared after dismiss so the buttons drop their references; any
            // exception from either step is only logged.
            leftButton.setOnClickListener(null);
            centerButton.setOnClickListener(null);

        } catch (Exception e) {
            LoggerFacade.getInstance().info("removeDialog-exception");
        }
    }

}
