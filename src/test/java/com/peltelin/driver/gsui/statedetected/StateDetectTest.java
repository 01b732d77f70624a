/*
 * Checks that the event logger's action code 2 starts the state-check page and that the page shows
 * the driver state the stub server reports. A driver flagged blocked is signed in through
 * TestDriver. The intent the app queued is built into a Robolectric activity, and the test waits
 * for the item list to fill before reading the headline status and the first item's result. The
 * @After sign-out clears the login state so later tests do not inherit this driver.
 */
package com.peltelin.driver.gsui.statedetected;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.sdk.app.EventLoggerProxy;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The event logger's action 2 opens the state check, which shows what dCheckDriverStatus says. */
@RunWith(RobolectricTestRunner.class)
public class StateDetectTest {

    @After
    public void signOut() {
        LoginApi.getInstance().clear();
    }

    @Test
    public void theStateCheckShowsTheServersState() throws Exception {
        Map<String, Object> driver = new HashMap<>();
        driver.put("blocked", true);
        TestDriver.signIn("13800000142", driver, "13800000142");

        // Robolectric only records the started intent without launching it, so the next steps take
        // that intent and build the activity from it with its extras intact.
        EventLoggerProxy.getInstance().logEvent(RuntimeEnvironment.getApplication(), 2, "", "", "");
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StateDetectActivity page = Robolectric.buildActivity(StateDetectActivity.class, next).setup().get();
        LinearLayout items = page.findViewById(R.id.state_detect_items);
        // The list fills only after the server's answer is handled, so reading it earlier would
        // find no rows.
        TestDriver.waitFor(() -> items.getChildCount() > 0);

        assertEquals("账号已封禁，暂不能接单", ((TextView) page.findViewById(R.id.state_detect_status)).getText().toString());
        // The first row is expected to be the account row, whose result text reflects the blocked
        // flag set on the driver.
        TextView account = items.getChildAt(0).findViewById(R.id.state_detect_item_result);
        assertEquals("已封禁", account.getText().toString());
    }
}
