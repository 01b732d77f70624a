/*
 * Drives the developer screens end to end under Robolectric. First a web page is launched through
 * WebviewLauncher so that a bridge module and a loaded page exist. Then rows of the developer home
 * list open the bridge-info and render-info screens. The helper open clicks a home row, checks
 * which activity that row started and builds it from the captured intent, so each screen is
 * reached the way a user reaches it.
 */
package com.didi.onehybrid.devmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.onehybrid.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewActivity;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevModeTest {

    @Before
    public void setUp() throws Exception {
        // Called only for its effect; the returned server is not kept in this test.
        TestDriver.server();
    }

    @Test
    public void bridgeInfoListsTheRegisteredModuleAndRenderInfoThePageLoaded() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewLauncher.launch(host, "https://h5.example/dev", new Config.Builder().setTitle("Dev").build());
        // The page activity is built from the intent the launcher started, so its bridge module
        // and page load are what the developer screens list later.
        Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        Activity bridge = open(0, DevBridgeInfoActivity.class);
        ListView modules = bridge.findViewById(R.id.dev_list);
        // Exactly one bridge module is expected, and its item text begins with the module name
        // followed by a newline.
        assertEquals(1, modules.getCount());
        assertTrue(modules.getAdapter().getItem(0).toString().startsWith("DidiBridgeAdapter\n"));
        // The detail screen is started by a click on the row view the adapter builds, so the test
        // asks the adapter for that view and clicks it.
        modules.getAdapter().getView(0, null, modules).performClick();
        Activity detail = Robolectric.buildActivity(DevBridgeDetailActivity.class, shadowOf(bridge).getNextStartedActivity()).setup().get();
        assertEquals("DidiBridgeAdapter", ((TextView) detail.findViewById(R.id.dev_title)).getText().toString());

        // Row 1 of the home list leads to the render info screen; its first item is the page URL,
        // then a line starting with "started ".
        ListAdapter pages = ((ListView) open(1, DevRenderInfoActivity.class).findViewById(R.id.dev_list)).getAdapter();
        assertTrue(pages.getItem(0).toString().startsWith("https://h5.example/dev\nstarted "));
    }

    private static Activity open(int row, Class<? extends Activity> screen) {
        // A fresh home screen per call, so the next started activity read below is the one this
        // click caused.
        Activity home = Robolectric.buildActivity(DevHomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.dev_list)).performItemClick(null, row, row);
        Intent started = shadowOf(home).getNextStartedActivity();
        // Fails here if the row leads to another screen than expected, before that screen is
        // built.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
