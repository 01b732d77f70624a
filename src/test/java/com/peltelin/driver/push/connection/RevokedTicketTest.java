/*
 * Drives the sign-out path end to end. A stub server signs a driver in, and the main screen is
 * started so it launches the push service. The test then builds and runs that service itself,
 * because Robolectric only records started services. Once the push client reports a connection,
 * the server revokes the ticket. The test waits until the login helper reports signed out, then
 * scans the recorded activity starts for the login entry screen.
 */
package com.peltelin.driver.push.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.sdk.push.tencent.control.PushConnManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The server revokes a signed-in driver's ticket: the push connection reports it and the driver is signed out. */
@RunWith(RobolectricTestRunner.class)
public class RevokedTicketTest {

    @Test
    public void aRevokedTicketSignsTheDriverOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String ticket = TestDriver.signIn("13800000241");
        PrivacyPermissionStore.getInstance().setAgreed(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen starts the push service; the host runs it.
        Intent push = shadowOf(app).getNextStartedService();
        // Recorded service starts are taken in order until the push service's intent comes up,
        // skipping any other services the main screen started.
        while (!PushConnManager.PushService.class.getName().equals(push.getComponent().getClassName())) {
            push = shadowOf(app).getNextStartedService();
        }
        ServiceController<PushConnManager.PushService> service =
                Robolectric.buildService(PushConnManager.PushService.class, push).create().startCommand(0, 1);
        TestDriver.waitFor(() -> PushClient2.getInstance().isConnected());
        assertTrue(PushClient2.getInstance().isConnected());

        TestDriver.server().revoke(ticket);
        TestDriver.waitFor(() -> !DriverLoginHelper.getInstance().isLoggedIn());
        // The service is destroyed only after sign-out, so the connection stays up while the
        // revocation reaches the client.
        service.destroy();

        assertFalse(DriverLoginHelper.getInstance().isLoggedIn());
        Intent next = shadowOf(app).getNextStartedActivity();
        // Starts with no component and starts of other screens are skipped until the login entry
        // screen appears.
        while (next != null && (next.getComponent() == null
                || !OneLoginActivity.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(OneLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
