/*
 * Signs a driver in against the stub server, opens the main screen and searches the whole view
 * tree for a TextView reading "Income", polling up to 10 s while the home page loads the menu.
 * From that text it climbs to the nearest ancestor with a click listener and taps it. It then
 * checks that the started intent targets the web-view activity with the tool's URL on the stub
 * server.
 */
package com.peltelin.driver.gsui.main.homepage;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.sdk.webview.WebviewActivity;
import com.peltelin.driver.sdk.webview.WebviewFragment;
import com.peltelin.stubserver.DriverServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The home page lists the driver tools of the index menu; a tap opens the tool's web page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLabelListTest {

    @After
    public void signOut() {
        LoginApi.getInstance().clear();
    }

    @Test
    public void aToolOfTheIndexMenuOpensItsWebPage() throws Exception {
        DriverServer server = TestDriver.server();
        String ticket = server.addDriver("13800000103", new java.util.HashMap<>());
        TestDriver.session(ticket, "13800000103", "13800000103");
        PrivacyPermissionStore.getInstance().setAgreed(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tool = null;
        for (long end = System.currentTimeMillis() + 10_000; tool == null && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tool = find(main.getWindow().getDecorView(), "Income");
            Thread.sleep(10);
        }
        assertNotNull("the Income tool is listed", tool);
        // Climbing stops at the first view with a click listener or at the root, whose parent is
        // not a View; if no view has one, the root is clicked.
        while (!tool.hasOnClickListeners() && tool.getParent() instanceof View) {
            tool = (View) tool.getParent();
        }
        tool.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The expected URL is the server base plus /tools/income, so the stub's menu must hold
        // that path for the Income tool.
        assertEquals(server.url() + "/tools/income", next.getStringExtra(WebviewFragment.EXTRA_URL));
    }

    /**
     * Depth-first, parent-before-children search that returns the first TextView whose text equals
     * the given string exactly. contentEquals compares the CharSequence content, so styled text
     * matches too. It returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
