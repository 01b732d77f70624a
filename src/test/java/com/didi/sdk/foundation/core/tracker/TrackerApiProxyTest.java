package com.didi.sdk.foundation.core.tracker;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.core.tracker.api.TrackerApiProxy;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackerApiProxyTest {

    @Test
    public void trackedEventReachesAnalyticsWithItsAttributes() throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", "o-42");

        TrackerApiProxy.getInstance().getLogger().trackEvent("taxi_click_mall_after_travel", params);

        OmegaSDK.TrackedEvent received = null;
        for (int i = 0; i < 100 && received == null; i++) {
            for (OmegaSDK.TrackedEvent e : OmegaSDK.getTrackedEvents()) {
                if ("taxi_click_mall_after_travel".equals(e.eventId)) {
                    received = e;
                }
            }
            Thread.sleep(50);
        }
        assertEquals("o-42", received.attrs.get("order_id"));
    }
}
