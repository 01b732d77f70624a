/*
 * Checks that the entrance screen's push-check row opens the push check screen, and that this
 * screen reports the connection state. The started intent is checked and then used to launch that
 * screen, so both screens are built from the same intent.
 */
package com.peltelin.driver.gsui.more.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.push.ui.PushCheckActivity;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Entrance's push-check row opens the push SDK's check screen, which shows the connection's state. */
@RunWith(RobolectricTestRunner.class)
public class PushCheckTest {

    @Test
    public void thePushCheckRowShowsTheConnectionState() {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        entrance.findViewById(R.id.entrance_push_item).performClick();
        Intent check = shadowOf(entrance).getNextStartedActivity();
        // Resolving the intent through the package manager works whether the row starts it by
        // component or by action, because the resolved activity's class name is compared in both
        // cases.
        assertEquals(PushCheckActivity.class.getName(),
                entrance.getPackageManager().resolveActivity(check, 0).activityInfo.name);
        PushCheckActivity page = Robolectric.buildActivity(PushCheckActivity.class, check).setup().get();
        // The state text is taken as the first child placed in the content frame, so this relies
        // on the screen putting a TextView there.
        TextView state = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Only the first line, before any newline, is compared. Any lines after it are ignored.
        assertEquals("Push not connected", state.getText().toString().split("\n")[0]);
    }
}
