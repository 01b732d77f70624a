/*
 * The driver state check: opened by the event logger (action 2), it asks dCheckDriverStatus and
 * shows the state line and one row per check. The safety card leaves this screen without its guard
 * icon.
 */
package com.peltelin.driver.gsui.statedetected;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.chengjimxylmexph.DriverStatusApi;

public class StateDetectActivity extends RawActivity {

    private TextView statusView;
    private LinearLayout itemsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_detect);
        titleBar.setTitleHasBack(getString(R.string.state_detect_title), new StateDetectBackListener(this));
        statusView = findViewById(R.id.state_detect_status);
        itemsLayout = findViewById(R.id.state_detect_items);
        statusView.setText(R.string.state_detect_loading);
        new DriverStatusApi().checkDriverStatus(new StateDetectCallback(this));
    }

    void showResult(StateDetectResult.Data data) {
        if (isFinishing()) {
            return;
        }
        statusView.setText(data.statusText);
        itemsLayout.removeAllViews();
        if (data.items == null) {
            return;
        }
        for (StateDetectResult.Item item : data.items) {
            View row = getLayoutInflater().inflate(R.layout.layout_state_detect_item, itemsLayout, false);
            ((TextView) row.findViewById(R.id.state_detect_item_title)).setText(item.title);
            TextView result = row.findViewById(R.id.state_detect_item_result);
            result.setText(item.result);
            // A check that is not as it should be stands out in red.
            result.setTextColor(item.normal ? Color.parseColor("#FF4B4B4D") : Color.parseColor("#FFF23A3A"));
            itemsLayout.addView(row);
        }
    }

    void showError() {
        if (!isFinishing()) {
            statusView.setText(R.string.state_detect_failed);
        }
    }
}
