package com.peltelin.driver.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.stubserver.DriverServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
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

    @Before
    public void setUp() throws Exception {
        server = TestDriver.server();
        agreements = server.routeOf(AGREEMENTS);
        ticket = TestDriver.signIn("13900000402");
        // A failed preload is retried only while the driver is logged in, which also needs the
        // login token the app's sign-in keeps: an earlier test's tear-down may have emptied it.
        ImConfig.getInstance().setLoginToken(ticket);
    }

    @After
    public void tearDown() {
        server.route(AGREEMENTS, agreements);
        ImConfig.getInstance().setLoginToken("");
        LoginApi.getInstance().clear();
    }

    private long preloads() {
        return server.received().stream().filter(c -> c.path.equals(AGREEMENTS) && ticket.equals(c.params.get("token"))).count();
    }

    @Test
    public void failedPreloadIsRetried() throws Exception {
        AtomicInteger failed = new AtomicInteger();
        server.route(AGREEMENTS, (call, s) -> {
            if (ticket.equals(call.params.get("token"))) failed.incrementAndGet();
            throw new DriverServer.BadRequest("down");
        });
        PrivacyProtocolManager.instance.setDriverId("13900000402");
        // app_local (the app's own protocol, signed) and the preload both fail; the server has
        // answered both before it comes back.
        TestDriver.waitFor(() -> failed.get() == 2);
        assertEquals(2, preloads());

        server.route(AGREEMENTS, agreements);
        // The failed answer reaches the app a little after the server sends it, so the clock
        // runs on in steps until the retry, 30 s after that, has gone out.
        for (int i = 0; i < 120 && preloads() < 3; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertTrue(preloads() >= 3);
    }
}
