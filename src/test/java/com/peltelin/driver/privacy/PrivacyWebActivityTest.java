package com.peltelin.driver.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import com.peltelin.driver.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {

  @Test
  public void backStepsThroughThePagesBeforeLeaving() {
    PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class).setup().get();
    ShadowWebView web = shadowOf(activity.webView);
    assertEquals(activity.getString(R.string.driver_privacy_web_url), web.getLastLoadedUrl());

    // a link in the page stays in the same WebView
    activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "file:///android_asset/privacy.html#use");
    assertEquals("file:///android_asset/privacy.html#use", web.getLastLoadedUrl());
    // the shadow keeps no history by itself: record the two pages as a real WebView would
    web.pushEntryToHistory(activity.getString(R.string.driver_privacy_web_url));
    web.pushEntryToHistory("file:///android_asset/privacy.html#use");

    View back = activity.findViewById(R.id.layout_top_back);
    back.performClick();
    assertEquals(1, web.getGoBackInvocations());
    assertFalse(activity.isFinishing());

    // the hardware key does the same while there is history, and leaves without it
    web.pushEntryToHistory("file:///android_asset/privacy.html#share");
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertEquals(2, web.getGoBackInvocations());
    back.performClick();
    assertTrue(activity.isFinishing());
  }
}
