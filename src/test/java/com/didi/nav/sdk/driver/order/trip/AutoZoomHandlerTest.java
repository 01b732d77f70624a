package com.didi.nav.sdk.driver.order.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The trip map's auto zoom: back to the best view every 8 s, held by a touch, off while navigating. */
@RunWith(RobolectricTestRunner.class)
public class AutoZoomHandlerTest {
    private int bestViews;
    private boolean navigating;

    @Test
    public void zoomsToBestViewEveryEightSecondsUntilNavigationRuns() {
        BaseOrderBusinessPresenter presenter = new BaseOrderBusinessPresenter(RuntimeEnvironment.getApplication()) {
            @Override
            public void zoomToBestView() {
                bestViews++;
            }
        };
        presenter.naviHelper = new BaseOrderBusinessPresenter.NaviHelper() {
            @Override
            public boolean isNavigating() {
                return navigating;
            }

            @Override
            public int getNaviMode() {
                return 0;
            }

            @Override
            public void onAppStateChanged(int state) {
            }

            @Override
            public void onMapTouch(boolean touching) {
            }
        };
        presenter.startAutoZoom();
        idle(7);
        assertEquals(0, bestViews);
        idle(1);
        assertEquals(1, bestViews);
        assertFalse(presenter.autoZoomActive);
        idle(8);
        assertEquals(2, bestViews);

        // A touch holds the loop; its end starts the 8 s again.
        new MapGestureListener(presenter).onDown(0, 0);
        idle(20);
        assertEquals(2, bestViews);
        new MapGestureListener(presenter).onMapStable();
        idle(8);
        assertEquals(3, bestViews);

        navigating = true;
        idle(24);
        assertEquals(3, bestViews);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
