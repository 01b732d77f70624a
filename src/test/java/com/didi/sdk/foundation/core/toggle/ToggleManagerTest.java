/*
 * Tests the toggle manager. A toggle set on the stub server for the signed-in driver becomes
 * enabled after a load and makes the settings screen show a feedback row with the toggle's title.
 * A toggle name that does not exist reads as off and returns the caller's defaults. Teardown signs
 * out, reloads and waits until the feedback toggle is off again, then clears the remote-config
 * server address, so the next test starts without the enabled toggle.
 */
package com.didi.sdk.foundation.core.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.didi.sdk.foundation.core.toggle.api.ToggleManager;
import com.didi.sdk.foundation.core.toggle.api.ToggleService;
import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider;
import com.didi.unifylogin.api.LoginApi;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.peltelin.driver.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.gsui.more.settings.SettingsActivity;
import com.peltelin.stubserver.ToggleRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToggleManagerTest {

    /**
     * One toggle name shared by the server setup, both wait loops and the teardown.
     */
    private static final String FEEDBACK = "kqdriver_feedback_config";

    @After
    public void tearDown() throws Exception {
        LoginApi.getInstance().clear();
        // Reloads after signing out so the feedback toggle is dropped for the next test.
        ToggleManager.getInstance().load();
        // load works asynchronously, so teardown blocks until the toggle reads as off.
        TestDriver.waitFor(() -> !ToggleManager.getInstance().getToggle(FEEDBACK).isEnabled());
        ApolloSdk.setServerUrl(null);
    }

    @Test
    public void feedbackToggleSetOnTheServerShowsTheSettingsRow() throws Exception {
        // Points the remote-config SDK at the stub server before signing in, so the load below
        // asks that server.
        ApolloSdk.setServerUrl(TestDriver.server().url());
        TestDriver.signIn("13800002402");
        Map<String, Object> params = new HashMap<>();
        params.put("fb_title", "Feedback");
        params.put("fb_url", TestDriver.server().url() + "/feedback");
        // The toggle is stored under the driver's phone number, which must match the number signed
        // in above. The params carry the row's title and link.
        ToggleRoutes.setToggle("13800002402", FEEDBACK, true, params);
        ToggleManager.getInstance().load();
        // Polls until the asynchronous load has made the toggle enabled, and only then opens the
        // screen that reads it.
        TestDriver.waitFor(() -> ToggleManager.getInstance().getToggle(FEEDBACK).isEnabled());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView row = settings.findViewById(R.id.tv_feedback);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The row shows the fb_title param, "Feedback".
        assertEquals("Feedback", row.getText().toString());
    }

    @Test
    public void unknownToggleIsNotAllowedWithDefaults() {
        ToggleService.Toggle toggle = ToggleManager.getInstance().getToggle("no_such_toggle");

        // For an unknown name, isEnabled is false and getValue and getInt return the defaults
        // passed in, "dflt" and 7.
        assertFalse(toggle.isEnabled());
        assertEquals("dflt", toggle.getValue("fb_url", "dflt"));
        assertEquals(7, toggle.getInt("count", 7));
    }

    @Test
    public void collectionParamMissingFromAToggleGivesTheCallersDefault() {
        // Uses the provider implementation directly to reach the params' list and map getters.
        ToggleServiceProvider.ToggleParams params = new ToggleServiceProviderImpl().get("no_such_toggle").getParams();

        // A missing key returns the default list and map unchanged.
        assertEquals(Collections.singletonList("a"), params.getParamAsStringList("ids", Collections.singletonList("a")));
        assertEquals(Collections.singletonMap("k", "v"), params.getParamAsStringMap("ids", Collections.singletonMap("k", "v")));
    }
}
