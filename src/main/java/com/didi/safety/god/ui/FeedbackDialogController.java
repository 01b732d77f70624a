/*
 * Shows a non-cancelable dialog of feedback checkboxes when feedback is enabled and options exist;
 * otherwise it tells the activity that feedback is done. setFeedbacks() must run before
 * setCollectType(), which stores the collect type used in every report and decides whether to show
 * the dialog. The options fill a two-column grid. The left button's DialogDismissListener, the
 * right button's SubmitClickListener and each option's FeedbackOptionListener all receive this
 * controller, which reports CONTINUESHOOT, or SUBMITQUIT with the checked options, through
 * SafetyReporter.
 */
package com.didi.safety.god.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.gridlayout.widget.GridLayout;

import com.didi.safety.god.R;
import com.didi.safety.god.util.SafetyLog;
import com.didi.safety.god.http.SafetyReporter;
import com.didichuxing.dfbasesdk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackDialogController {
    CardDetectionActivity activity;
    /**
     * Placeholder option text; cells with this text are inflated but kept invisible, so a single
     * option still fills a two-column row.
     */
    private static final String DUMMY_VIEW = "dummy_view";
    private boolean feedbackEnabled;
    private List<String> feedbackOptions;
    private String feedbackCollectType;

    FeedbackDialogController(CardDetectionActivity activity) {
        this.activity = activity;
    }

    void setFeedbacks(boolean enable, String[] options) {
        feedbackEnabled = enable;
        // A fresh list replaces any earlier options; a null array gives an empty list, which
        // setCollectType() treats as feedback being off.
        feedbackOptions = new ArrayList<>();
        SafetyLog.d("setFeedbacks switch===" + enable + ", options=" + Arrays.toString(options));
        if (options != null) {
            feedbackOptions.addAll(Arrays.asList(options));
        }
    }

    void setCollectType(String type) {
        feedbackCollectType = type;
        // Also taken when setFeedbacks() was never called, because feedbackOptions is then null.
        if (!feedbackEnabled || feedbackOptions == null || feedbackOptions.size() <= 0) {
            //如果没有开启或配置反馈选项，则不显示
            activity.onFeedbackDone();
        } else {
            showFeedbackDialog();
        }
    }

    private void showFeedbackDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        int col = 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.FEEDBACK_DIALOG);
        AlertDialog dialog = builder.setView(
                R.layout.safety_god_feedback_dialog_context).setCancelable(false).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        GridLayout gridLayout = dialog.findViewById(R.id.grid_layout);
        // The views are looked up only after show(), once the dialog has installed the layout
        // given to the builder.
        dialog.findViewById(R.id.dialog_left_btn)
                .setOnClickListener(new DialogDismissListener(this, dialog));

        Button submitBtn = dialog.findViewById(R.id.dialog_right_btn);
        submitBtn.setOnClickListener(new SubmitClickListener(this, dialog, gridLayout));

        //处理子选项
        int count = feedbackOptions.size();

        SafetyLog.d("original count===" + count + ", column=" + col);
        // With one option, one dummy is appended, so count becomes 2; the added entry stays in
        // feedbackOptions afterwards.
        if (count < col) {
            SafetyLog.d("count < column case, fill with extra dummy view...");
            int fillCount = col - count;
            for (int i = 0; i < fillCount; i++) {
                feedbackOptions.add(DUMMY_VIEW);
            }
            count = feedbackOptions.size();
        }

        // Rounds up so a partial last row still gets a row: 5 options give ceil(5 / 2) = 3 rows.
        int row = (int) Math.ceil(count * 1F / col);
        gridLayout.setRowCount(row);
        gridLayout.setColumnCount(col);

        SafetyLog.d("feedback dialog options count===" + count + ", row=" + row + ", column=" + col);
        int margin = DisplayUtils.dipToPx(10F);
        for (int index = 0; index < count; index++) {
            CheckBox child = (CheckBox) inflater.inflate(R.layout.safety_god_feedback_dialog_option_view, gridLayout, false);
            String text = feedbackOptions.get(index);
            child.setText(text);
            //含有dummy数据的view设为不可见
            if (DUMMY_VIEW.equals(text)) {
                child.setVisibility(View.INVISIBLE);
            }
            child.setOnCheckedChangeListener(new FeedbackOptionListener(this, submitBtn, gridLayout));

            // Placement is row-major, so index 3 lands in row 1, column 1; weight 1 on both specs
            // shares the space evenly. The column uses the literal 2, which matches col.
            GridLayout.Spec rowSpec = GridLayout.spec(index / col, 1F);//行参数
            GridLayout.Spec columnSpec = GridLayout.spec(index % 2, 1F);//列参数
            //gridlayout布局参数
            final GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
            params.rowSpec = rowSpec;
            params.columnSpec = columnSpec;
            //不同列间的margin为10DP
            boolean isLast = (index + 1) % col != 0;
            // True for every cell except the rightmost of its row, so only the gap between columns
            // gets a margin: index 0 gets it, index 1 does not.
            if (isLast) {
                params.rightMargin = margin;
            }
            //不同行间的margin为10DP
            boolean isNotFirst = (index / col) != 0;
            // Only rows after the first get a top margin, so the gap sits between rows and not
            // above the grid.
            if (isNotFirst) {
                params.topMargin = margin;
            }
            gridLayout.addView(child, params);
        }
    }

    /**
     * Reports the CONTINUESHOOT command, tagged with the collect type stored by setCollectType().
     */
    final void sendContinueShoot() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "CONTINUESHOOT");
        params.put("collectType", feedbackCollectType);
        SafetyReporter.report(params);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    void sendSubmitQuit(GridLayout gridLayout) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "SUBMITQUIT");
        params.put("collectType", feedbackCollectType);
        int count = gridLayout.getChildCount();
        // Child order matches option order, so checking the first and third boxes yields "1,3,"
        // with a trailing comma; no checked box yields an empty string.
        StringBuilder opDesc = new StringBuilder();
        //opDesc的格式是：“1,2,3,”，索引是从1开始的
        for (int index = 0; index < count; index++) {
            CheckBox child = (CheckBox) gridLayout.getChildAt(index);
            if (child.isChecked()) {
                opDesc.append(index + 1).append(",");
            }
        }
        params.put("errMsg", opDesc.toString());
        SafetyReporter.report(params);
    }

    /**
     * Scans every grid child, dummy cells included, and stops at the first checked box.
     */
    final boolean hasCheckedOption(GridLayout gridLayout) {
        int count = gridLayout.getChildCount();
        for (int index = 0; index < count; index++) {
            CheckBox child = (CheckBox) gridLayout.getChildAt(index);
            if (child.isChecked()) {
                return true;
            }
        }
        return false;
    }
}
