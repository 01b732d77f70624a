package com.peltelin.driver.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseRawActivityTest {

  public static class PageA extends BaseRawActivity {
    @Override protected void onCreate(Bundle b) { super.onCreate(b); setContentView(new TextView(this)); }
  }

  public static class PageB extends BaseRawActivity {
    @Override protected void onCreate(Bundle b) { super.onCreate(b); setContentView(new TextView(this)); }
  }

  /** The activity stack's top follows creation and destruction; saved state drops the fragments. */
  @Test
  public void theTopActivityFollowsTheStackAndSavedStateKeepsNoFragments() {
    BaseRawActivity.activityStack.clear(); // screens earlier tests left open in this JVM
    ActivityController<PageA> a = Robolectric.buildActivity(PageA.class).setup();
    assertSame(a.get(), BaseRawActivity.getTopActivity());
    ActivityController<PageB> b = Robolectric.buildActivity(PageB.class).setup();
    assertSame(b.get(), BaseRawActivity.getTopActivity());

    b.get().getSupportFragmentManager().beginTransaction().add(new Fragment(), "f").commitNow();
    Bundle saved = new Bundle();
    b.pause().saveInstanceState(saved).stop();
    assertFalse(saved.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        .containsKey("android:support:fragments"));

    b.destroy();
    assertSame(a.get(), BaseRawActivity.getTopActivity());
    a.get().finish();
    assertNull(BaseRawActivity.getTopActivity());
  }
}
