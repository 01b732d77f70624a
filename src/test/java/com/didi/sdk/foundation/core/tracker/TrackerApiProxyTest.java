/*
 * Checks that opening the main screen ends with the analytics SDK recording one given event with
 * its amount and distance attributes. This is for a driver with a server session who has agreed to
 * the privacy terms. The driver is added to the server and a session opened with its ticket before
 * the activity starts. The event is then polled for, since it is not there right after setup.
 */
package com.didi.sdk.foundation.core.tracker;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;

import com.didi.unifylogin.api.LoginApi;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.stubserver.DriverServer;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's start sends its event through the tracker to the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
public class TrackerApiProxyTest {

    @After
    public void signOut() {
        LoginApi.getInstance().clear();
    }

    @Test
    public void theMainScreensEventReachesAnalyticsWithItsAttributes() throws Exception {
        DriverServer server = TestDriver.server();
        String ticket = server.addDriver("13800000103", new HashMap<>());
        TestDriver.session(ticket, "13800000103", "13800000103");
        // Agreement is stored before the activity is built, so the main screen opens for a driver
        // who has already accepted the terms.
        PrivacyPermissionStore.getInstance().setAgreed(true);

        Robolectric.buildActivity(MainActivity.class).setup();

        OmegaSDK.TrackedEvent received = null;
        // Up to 100 rounds of 50 ms, about five seconds. If the event never comes, received stays
        // null and the attribute lookup below throws.
        for (int i = 0; i < 100 && received == null; i++) {
            for (OmegaSDK.TrackedEvent e : OmegaSDK.getTrackedEvents()) {
                if ("taxi_click_mall_after_travel".equals(e.eventId)) {
                    received = e;
                }
            }
            Thread.sleep(50);
        }
        // The int literal is boxed to Integer for assertEquals(Object, Object), so the stored
        // attribute must be an Integer of 3500, not a Long or a String.
        assertEquals(3500, received.attrs.get("amount"));
        assertEquals(8450, received.attrs.get("distance"));
    }
}
