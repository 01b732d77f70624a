/*
 * Sends the app's click and state events to the analytics host (OmegaSDK), each with the value the
 * caller reports.
 */
package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.DriverApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClickTracker {

    private static final String EVENT_CLICK = "click";
    private static final String EVENT_PERMISSION_STATE = "permission_state";

    private ClickTracker() {
    }

    /**
     * Click tracking needs the analytics host started; the tracker service starts it, so this only
     * starts it with the app context when that has not happened.
     */
    public static void init() {
        if (OmegaSDK.getContext() == null) {
            OmegaSDK.init(DriverApplication.getAppContext());
        }
    }

    public static void track(int value) {
        OmegaSDK.trackEvent(EVENT_CLICK, Collections.singletonMap("value", String.valueOf(value)));
    }

    public static void track(String value) {
        OmegaSDK.trackEvent(EVENT_CLICK, Collections.singletonMap("value", value));
    }

    /** The home page's message-center entry was tapped. */
    public static void trackMessageEntry() {
        OmegaSDK.trackEvent("home_msg_entry", Collections.<String, String>emptyMap());
    }

    /** A home service-label row was tapped: 1 recent travel, 2 orders. */
    public static void trackServiceLabelClick(int label) {
        OmegaSDK.trackEvent("home_service_label", Collections.singletonMap("value", String.valueOf(label)));
    }

    /** A home service-label row's button was tapped, with its text: 1 shift, 2 recent travel. */
    public static void trackServiceButtonClick(int label, String text) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("value", String.valueOf(label));
        attrs.put("text", text);
        OmegaSDK.trackEvent("home_service_button", attrs);
    }

    /** A permission's state as the home screen found it: 1 granted, 0 not. */
    public static void trackPermissionState(int state) {
        OmegaSDK.trackEvent(EVENT_PERMISSION_STATE, Collections.singletonMap("value", String.valueOf(state)));
    }

    /** An incoming order was dropped by an order filter. */
    public static void trackFilter() {
        OmegaSDK.trackEvent("order_filtered", Collections.<String, String>emptyMap());
    }

    /** A location upload was handed to the push channel, which gave no status. */
    public static void trackStatusError() {
        OmegaSDK.trackEvent("loc_upload_status_error", Collections.<String, String>emptyMap());
    }

    /** The push channel refused a location upload (status 0). */
    public static void trackPushError() {
        OmegaSDK.trackEvent("loc_upload_push_error", Collections.<String, String>emptyMap());
    }

    /** A location upload was sent and its stored track points deleted. */
    public static void trackSuccess() {
        OmegaSDK.trackEvent("loc_upload_success", Collections.<String, String>emptyMap());
    }

    /** A sign-in succeeded: the clicks that follow belong to a new session. */
    public static void reset() {
        OmegaSDK.trackEvent("click_reset", Collections.<String, String>emptyMap());
    }

    /** A station passenger was checked on board by hand, for the order. */
    public static void trackClick(NOrderInfo order) {
        track("station_check_" + (order == null ? "" : order.mOrderId));
    }

    /** A station passenger's ticket was scanned, for the order. */
    public static void trackClickSingle(NOrderInfo order) {
        track("station_scan_" + (order == null ? "" : order.mOrderId));
    }

    /** The serving order of a trip moved to a new state. */
    public static void trackOrderState(String travelId, int stateType) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("travel_id", travelId);
        attrs.put("state", String.valueOf(stateType));
        OmegaSDK.trackEvent("order_state", attrs);
    }
}
