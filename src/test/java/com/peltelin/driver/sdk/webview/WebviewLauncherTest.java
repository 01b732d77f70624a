/*
 * Checks that launching a web page with config params opens the web screen, and that the screen
 * loads the url with the params appended as a query.
 */
package com.peltelin.driver.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebviewLauncherTest {

    @Test
    public void aWebLinkOpensTheWebPageWithItsUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("oid", "42");

        WebviewLauncher.launch(host, "https://h5.example/fee", new Config.Builder().setTitle("Fee").setParams(params).build());

        Intent started = shadowOf(host).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        assertEquals("https://h5.example/fee?oid=42", shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
