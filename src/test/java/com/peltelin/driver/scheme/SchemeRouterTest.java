/*
 * Checks that the url query parameter of a web deep link is percent-decoded exactly once before it
 * is handed to the web page screen.
 */
package com.peltelin.driver.scheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.peltelin.driver.sdk.webview.WebviewActivity;
import com.peltelin.driver.sdk.webview.WebviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchemeRouterTest {

    @Test
    public void aWebLinkWhoseAddressHoldsAPercentSignOpensTheWebPageWithTheAddressAsItIs() {
        SchemeRouter.getInstance().handleUri(RuntimeEnvironment.getApplication(),
                Uri.parse("hhmvpdriverorangedriver://web?url=https%3A%2F%2Fh5.example%2Fsale%3Fd%3D50%25off"));

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/sale?d=50%off", web.getStringExtra(WebviewFragment.EXTRA_URL));
    }
}
