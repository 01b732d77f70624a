package com.peltelin.driver.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.TestDriver;
import com.peltelin.stubserver.DriverServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A preload the server fails is retried 30 s later (PrivacyProtocolPreloadRetry). */
@RunWith(RobolectricTestRunner.class)
public class PreloadRetryTest {
    private static final String AGREEMENTS = "/biz-api/v1/driver/dGetAgreement/index";
    private DriverServer server;
    private DriverServer.Route agreements;
    private String ticket;

    @After
    public void tearDown() {
        server.route(AGREEMENTS, agreements);
        LoginApi.getInstance().clear();
    }

    private long preloads() {
        return server.received().stream().filter(c -> c.path.equals(AGREEMENTS) && ticket.equals(c.params.get("token"))).count();
    }

    @Test
    public void failedPreloadIsRetried() throws Exception {
        server = TestDriver.server();
        ticket = TestDriver.signIn("13900000402");
        agreements = server.routeOf(AGREEMENTS);
        server.route(AGREEMENTS, (call, s) -> {
            throw new DriverServer.BadRequest("down");
        });
        PrivacyProtocolManager.instance.setDriverId("13900000402");
        // app_local (the app's own protocol, signed) and the preload both fail.
        TestDriver.waitFor(() -> preloads() == 2);
        assertEquals(2, preloads());

        server.route(AGREEMENTS, agreements);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestDriver.waitFor(() -> preloads() >= 3);
        assertTrue(preloads() >= 3);
    }
}
