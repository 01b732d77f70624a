/*
 * The control panel's view side, as ControlPanelPresenter, its receiver and HomePageViewImpl drive
 * it: the start and stop buttons with the online state text, the listen-mode line, the notice and
 * mode-change lines, and the panel's own visibility.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.view;

import android.view.View;

import com.peltelin.driver.sdk.mvp.MvpView;

public interface ControlPanelView extends MvpView {

    void setOnStartOnlineListener(View.OnClickListener listener);

    void setOnGoOfflineListener(View.OnClickListener listener);

    /** Online: the stop button shows, the start button hides. */
    void showOnlineButton();

    /** Offline: the start button shows, the stop button hides. */
    void showOfflineButton();

    void hideOnlineButton();

    /** Shows the buttons that match the status manager's current state. */
    void resetButtons();

    void refreshListenButton();

    void showOnline();

    void showOrderPanel();

    void hideOrderPanel();

    void showNotice();

    void setDriverRegisterStatus(boolean registered);

    void showStartCarRequest();

    void showLinkOffline();

    void setShowModeChange(boolean show);
}
