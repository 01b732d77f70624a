/*
 * Registers a driver with a name and one tool row on the stub server, signs in with the returned
 * ticket and opens the main screen. Tapping the person button only records an intent. The test
 * then builds DriverActivity from that intent itself and polls until the name view fills from the
 * server's answer. Finally it checks the name, the first tool row, and that the name was also
 * stored in the driver-info config.
 */
package com.peltelin.driver.gsui.main;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.stubserver.DriverServer;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The person button of the main screen opens DriverActivity, whose person center shows the driver's name and tools from dInfo/index. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFromMainScreenTest {

    @After
    public void signOut() {
        LoginApi.getInstance().clear();
    }

    @Test
    public void thePersonButtonShowsTheDriversName() throws Exception {
        DriverServer server = TestDriver.server();
        Map<String, Object> driver = new HashMap<>();
        driver.put("name", "Zhang Wei");
        driver.put("driver_tools", Collections.singletonList(Collections.singletonMap("util_title", "My income")));
        // The ticket from addDriver ties the session set up below to this server-side driver.
        String ticket = server.addDriver("13800000102", driver);
        TestDriver.session(ticket, "13800000102", "13800000102");
        PrivacyPermissionStore.getInstance().setAgreed(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_title_person_center).performClick();
        // Robolectric records the started intent without creating the next activity, so the
        // intent's target is checked and built by hand.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), next.getComponent().getClassName());

        DriverActivity person = Robolectric.buildActivity(DriverActivity.class, next).setup().get();
        TextView name = person.findViewById(R.id.tv_person_center_name);
        // Polls for up to 10 s. Each pass advances the main looper 100 ms and sleeps 10 ms of real
        // time so network threads can deliver. It stops as soon as the name view is non-empty, and
        // on timeout the assertion below fails showing the empty text.
        for (long end = System.currentTimeMillis() + 10_000; name.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("Zhang Wei", name.getText().toString());
        LinearLayout rows = person.findViewById(R.id.ll_person_center_rows);
        // The first child of the rows layout must be a TextView holding the single tool's
        // util_title.
        assertEquals("My income", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Zhang Wei", DriverInfoConfig.getInstance().getString(DriverInfoConfig.KEY_DRIVER_NAME, null));
    }
}
