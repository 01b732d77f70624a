package com.peltelin.driver;

import android.os.Looper;

import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

/** The tests' shared steps: the app pointed at the stand-in server, a driver signed in, a wait on the main looper. */
public final class TestDriver {

    private TestDriver() {
    }

    /** Points the app's requests at the shared stand-in server and returns it. */
    public static DriverServer server() throws IOException {
        DriverServer server = DriverServer.shared();
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        return server;
    }

    /** Signs a new driver in as the sign-in SDK's passport leaves it: the session holds the driver's ticket. */
    public static String signIn(String phone) throws Exception {
        return signIn(phone, new HashMap<>(), phone);
    }

    public static String signIn(String phone, Map<String, Object> driver, String uid) throws Exception {
        String ticket = server().addDriver(phone, driver);
        session(ticket, uid, phone);
        return ticket;
    }

    public static void session(String ticket, String uid, String phone) throws Exception {
        Method setSession = LoginApi.class.getDeclaredMethod("setSession", String.class, String.class, String.class);
        setSession.setAccessible(true);
        setSession.invoke(LoginApi.getInstance(), ticket, uid, phone);
    }

    /** Runs the main looper until {@code done} holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
