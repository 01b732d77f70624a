/*
 * Operations the control panel presenter offers: setting up and tearing down the receiver and
 * status listener, going online or offline, showing the order panel and notices, speech, and
 * opening the driver tab.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter;

public interface ControlPanelContract {

    void unregisterStateListener();

    void start();

    void stop();

    void goOnline();

    void goOffline();

    void showOnlineState();

    void showOrderPanel();

    void showNoticeDialog();

    void hideOrderPanel();

    void openDriverTab();

    void speak(String speakId, String txtContent);

    void registerStateReceiver();

    void bindViewListeners();

    void onResumeState();

    void startOnline();

    void refreshOnlineState();

    void setDriverRegisterStatus(boolean driverRegistered);

}
