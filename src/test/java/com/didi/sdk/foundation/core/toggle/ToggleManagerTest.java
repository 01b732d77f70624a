package com.didi.sdk.foundation.core.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.core.toggle.api.ToggleManager;
import com.didi.sdk.foundation.core.toggle.api.ToggleService;
import com.didichuxing.apollo.sdk.ApolloSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ToggleManagerTest {

    @Test
    public void toggleAnswersAllowAndTypedParams() {
        ApolloSdk.putToggle("kqdriver_feedback_config", true, "{\"fb_title\":\"Feedback\",\"count\":3}");

        ToggleService.Toggle toggle = ToggleManager.getInstance().getToggle("kqdriver_feedback_config");

        assertTrue(toggle.isEnabled());
        assertEquals("Feedback", toggle.getValue("fb_title", ""));
        assertEquals(3, toggle.getInt("count", 0));
    }

    @Test
    public void changeListenerFires() {
        AtomicInteger changes = new AtomicInteger();
        ToggleService.ToggleListener listener = changes::incrementAndGet;
        ToggleManager.getInstance().addListener(listener);

        ApolloSdk.putToggle("ordriver_AutoArriveAndLeave", true, null);
        ToggleManager.getInstance().removeListener(listener);
        ApolloSdk.putToggle("ordriver_AutoArriveAndLeave", false, null);

        assertEquals(1, changes.get());
    }

    @Test
    public void unknownToggleIsNotAllowedWithDefaults() {
        ToggleService.Toggle toggle = ToggleManager.getInstance().getToggle("no_such_toggle");

        assertFalse(toggle.isEnabled());
        assertEquals("dflt", toggle.getValue("fb_url", "dflt"));
        assertEquals(7, toggle.getInt("count", 7));
    }
}
