/*
 * The home page's bottom panel: a start button and a stop button, of which one shows at a time,
 * the online state text above them, a listen-mode line, a notice line and a mode-change line. The
 * buttons only report clicks to the presenter's listeners; the online state itself comes from
 * OnlineStatusManager.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.BaseLayout;
import com.peltelin.driver.homepage.control.OnlineStatusManager;

public class NControlPanelView extends BaseLayout implements ControlPanelView {

    private TextView stateText;
    private TextView listenText;
    private TextView noticeText;
    private TextView modeChangeText;
    private TextView startButton;
    private TextView stopButton;

    public NControlPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NControlPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NControlPanelView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_control_panel;
    }

    @Override
    protected void onContentReady() {
        stateText = findViewById(R.id.tv_control_panel_state);
        listenText = findViewById(R.id.tv_control_panel_listen);
        noticeText = findViewById(R.id.tv_control_panel_notice);
        modeChangeText = findViewById(R.id.tv_control_panel_mode_change);
        startButton = findViewById(R.id.btn_control_panel_start);
        stopButton = findViewById(R.id.btn_control_panel_stop);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnStartOnlineListener(OnClickListener listener) {
        startButton.setOnClickListener(listener);
    }

    @Override
    public void setOnGoOfflineListener(OnClickListener listener) {
        stopButton.setOnClickListener(listener);
    }

    @Override
    public void showOnlineButton() {
        stateText.setText(R.string.control_panel_state_online);
        startButton.setVisibility(GONE);
        stopButton.setVisibility(VISIBLE);
    }

    @Override
    public void showOfflineButton() {
        stateText.setText(R.string.control_panel_state_offline);
        stopButton.setVisibility(GONE);
        startButton.setVisibility(VISIBLE);
    }

    @Override
    public void hideOnlineButton() {
        stopButton.setVisibility(GONE);
    }

    @Override
    public void resetButtons() {
        if (OnlineStatusManager.getInstance().isOnline()) {
            showOnlineButton();
        } else {
            showOfflineButton();
        }
    }

    @Override
    public void refreshListenButton() {
        listenText.setVisibility(OnlineStatusManager.getInstance().isListenMode() ? VISIBLE : GONE);
    }

    @Override
    public void showOnline() {
        stateText.setText(R.string.control_panel_state_online);
    }

    /** Called for the home page's hideControlPanel: the start/stop panel goes. */
    @Override
    public void showOrderPanel() {
        setVisibility(GONE);
    }

    /**
     * Called for a company in standard mode (orders are not taken by station): the station notice
     * goes and the start/stop panel shows.
     */
    @Override
    public void hideOrderPanel() {
        noticeText.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    @Override
    public void showNotice() {
        noticeText.setVisibility(VISIBLE);
    }

    @Override
    public void setDriverRegisterStatus(boolean registered) {
        // An unregistered driver cannot start taking orders.
        startButton.setEnabled(registered);
    }

    @Override
    public void showStartCarRequest() {
        stateText.setText(R.string.control_panel_start_car_request);
    }

    @Override
    public void showLinkOffline() {
        stateText.setText(R.string.control_panel_link_offline);
    }

    @Override
    public void setShowModeChange(boolean show) {
        modeChangeText.setVisibility(show ? VISIBLE : GONE);
    }
}
