/*
 * Checks that the register fragment loads the URL it was created with. The fragment is placed in a
 * bare host activity, and the test reads its WebView's last loaded URL.
 */
package com.peltelin.driver.gsui.main.homepage.view;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    @Test
    public void anUnregisteredDriverSeesTheRegisterPageOfTheMenu() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegisterFragment fragment = RegisterFragment.newInstance("https://driver.example/register?step=1");
        // commitNow adds the fragment synchronously, so requireView returns its view on the next
        // line instead of throwing.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();

        WebView page = fragment.requireView().findViewById(R.id.register_web_view);
        assertEquals("https://driver.example/register?step=1", Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
