/*
 * Checks that a started push service connects and reports its states to the connection listeners
 * registered on the PushConnManager singleton. The test registers a collecting listener and starts
 * push for a signed-in test driver. It then builds the service from the intent the app asked to
 * start and runs its start command. It waits up to ten seconds for state 0, destroys the service,
 * and expects exactly 0 and then -1.
 */
package com.peltelin.sdk.push.tencent.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.didi.sdk.tpush.ConnectionListener;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushConnManagerTest {

    @Test
    public void startedPushServiceConnectsAndTellsTheConnectionListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Synchronized because the listener is called from the connection's side while the loop
        // below reads the list.
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        ConnectionListener listener = states::add;
        PushConnManager.getInstance().addConnListener(listener);

        PushManager.getInstance(app).startPush("sni", TestDriver.signIn("13800000240"));
        // Robolectric does not run a started service by itself, so the test takes the intent
        // startPush asked for and drives the service's lifecycle by hand.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<PushConnManager.PushService> service =
                Robolectric.buildService(PushConnManager.PushService.class, started).create();
        // From Android 8 the system refuses a foreground notification without a channel.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        service.startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (!states.contains(0)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
        service.destroy();
        // The manager is a singleton, so a listener left registered would keep collecting states
        // in later tests.
        PushConnManager.getInstance().removeConnListener(listener);

        assertEquals(Arrays.asList(0, -1), states);
    }
}
