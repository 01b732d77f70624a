package com.peltelin.driver;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.tools.utils.TaskRunner;
import com.didi.sdk.tools.utils.Tasks;
import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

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

    /** Waits for the key-value stores' earlier writes, which commit in order on the tools' background threads. */
    public static void awaitStoreWrites() throws InterruptedException {
        CountDownLatch written = new CountDownLatch(2);
        TaskRunner.execute(written::countDown);
        Tasks.execute(written::countDown);
        if (!written.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the stores' writes are still pending");
        }
    }

    /** The driver opens the main screen, which opens the running order: its serving page, set up. */
    public static ActivityController<OrderServingActivity> openServingPage(String ticket, String phone) throws Exception {
        session(ticket, phone, phone);
        PrivacyPermissionStore.getInstance().setAgreed(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        ActivityController<OrderServingActivity> page = Robolectric.buildActivity(OrderServingActivity.class, next[0]).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Closes the serving page, drops the serving data and the server's orders, and signs out. */
    public static void closeServingPage(ActivityController<OrderServingActivity> page) {
        if (page != null) {
            page.destroy();
        }
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }
}
