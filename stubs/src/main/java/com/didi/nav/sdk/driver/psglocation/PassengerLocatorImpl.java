/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: polls
 * the passengers' positions every 5 s on the main thread, from start until stop. The positions
 * come from the passengers' side of the SDK, which the JVM build does not have: report() stands in
 * for that feed.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.common.navigation.data.NavLocation;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PassengerLocatorImpl implements PassengerLocator {
    public static final long POLL_MS = 5000;
    private static final Map<String, NavLocation> POSITIONS = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private Callback callback;
    private List<String> orderIds = new ArrayList<>();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            List<PassengerInfo> passengers = new ArrayList<>();
            for (String orderId : orderIds) {
                NavLocation position = POSITIONS.get(orderId);
                if (position != null) {
                    passengers.add(new PassengerInfo(orderId, position));
                }
            }
            if (!passengers.isEmpty() && listener != null) {
                listener.onPassengersLocated(passengers);
            } else if (passengers.isEmpty() && callback != null) {
                callback.onLocateFailed("no passenger position");
            }
            handler.postDelayed(this, POLL_MS);
        }
    };

    public PassengerLocatorImpl(Context context) {
    }

    /** A passenger's position as the passenger's app last reported it; null clears it. */
    public static void report(String orderId, NavLocation position) {
        if (position == null) {
            POSITIONS.remove(orderId);
        } else {
            POSITIONS.put(orderId, position);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds == null ? new ArrayList<>() : new ArrayList<>(orderIds);
    }

    @Override
    public void start() {
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(poll);
    }
}
