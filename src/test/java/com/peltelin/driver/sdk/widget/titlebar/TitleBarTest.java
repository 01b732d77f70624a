package com.peltelin.driver.sdk.widget.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void titleWithBackShowsTheTitleAndBackCallsTheListener() {
        TitleBar titleBar = new TitleBar(RuntimeEnvironment.getApplication());
        AtomicBoolean back = new AtomicBoolean();

        titleBar.setTitleHasBack("Settings", v -> back.set(true));
        View backButton = titleBar.findViewById(R.id.title_bar_back);
        backButton.performClick();

        assertEquals("Settings", titleBar.getTitle());
        assertEquals(View.VISIBLE, backButton.getVisibility());
        assertTrue(back.get());
    }
}
