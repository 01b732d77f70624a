/*
 * The base of the trip page's map presenter. It keeps the page's map state (navigation,
 * full-screen navigation, best view) and runs the auto-zoom loop on AutoZoomHandler: after each
 * touch or start the map goes back to the best view 8 s later, and again every 8 s. Going to the
 * background is told to the navigation through ScreenStateLifecycleObserver.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

public abstract class BaseOrderBusinessPresenter {

    /** The navigation under the page: whether it runs, its mode, and what it hears. */
    public interface NaviHelper {
        boolean isNavigating();

        int getNaviMode();

        void onAppStateChanged(int state);

        void onMapTouch(boolean touching);
    }

    public final Context context;
    public NaviHelper naviHelper;
    public boolean fullNavShowing;
    public boolean bestViewEnabled = true;
    public boolean autoZoomActive;
    public int topInset;
    /** The presenter that frames the order's best view: this one, unless the page hands another. */
    public BaseOrderBusinessPresenter orderPresenter = this;
    final AutoZoomHandler autoZoomHandler;

    protected BaseOrderBusinessPresenter(Context context) {
        this.context = context;
        autoZoomHandler = new AutoZoomHandler(this, Looper.getMainLooper());
    }

    public abstract void zoomToBestView();

    /** Starts the auto-zoom loop, or starts its 8 s again. */
    public void startAutoZoom() {
        autoZoomActive = true;
        autoZoomHandler.removeMessages(101);
        autoZoomHandler.sendEmptyMessageDelayed(101, 8000);
    }

    public void stopAutoZoom() {
        autoZoomActive = false;
        autoZoomHandler.removeMessages(101);
    }

    /** A touch holds the loop; the end of the touch starts its 8 s again. */
    public void setMapTouching(boolean touching) {
        if (touching) {
            stopAutoZoom();
        } else {
            startAutoZoom();
        }
    }

    /** Tells the navigation when the app goes to the background. */
    public void observe(Lifecycle lifecycle) {
        lifecycle.addObserver(new ScreenStateLifecycleObserver(this));
    }
}
