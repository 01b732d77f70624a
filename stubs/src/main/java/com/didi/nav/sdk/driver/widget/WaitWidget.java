/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * waiting page's countdown; it counts whole seconds down on the main thread and reports each one,
 * then the end.
 */
package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class WaitWidget extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (listener == null) {
                return;
            }
            if (remaining > 0) {
                listener.onCountdown(remaining);
                handler.postDelayed(this, 1000);
            } else {
                listener.onCountdownFinish(0);
            }
        }
    };

    public WaitWidget(Context context) {
        super(context);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void startCountdown(int seconds) {
        handler.removeCallbacks(tick);
        remaining = seconds;
        handler.postDelayed(tick, 1000);
    }

    public interface CountdownListener {
        void onCountdown(int time);

        void onCountdownFinish(int time);
    }
}
