/*
 * What a station page's passenger rows ask of the page: call a passenger, confirm one (with a
 * listener told when the confirmation is cancelled), and report a finished ticket check. GetOnView
 * implements it and GetOnPresenterApi takes its CancelListener. Written from those callers.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station;

public interface StationView {

    void callPassenger(String mainOid);

    void confirmPassenger(String passengerId, CancelListener cancelListener);

    void onOnceCheckCompleted(int count);

    /**
     * Told how a confirmation ended: onConfirm when the server took it (StationRequestCallback).
     */
    interface CancelListener {
        default void onConfirm() {
        }

        void onCancel();
    }
}
