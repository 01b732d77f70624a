/*
 * Static entry points that start the seat-index load and the seat save. Each wraps the caller's
 * SeatCallback in the matching network callback, so results come back through onSuccess or
 * onError.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat.model;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.chengjimxylmexph.SceneApi;

public final class SeatModel {
    private SeatModel() {
    }

    public static void loadSeatIndex(Context context, String requestTag, @NonNull SeatCallback callback) {
        // Only an Activity context is passed to OrderServingManager.prepareForActivity. Any other
        // context skips that step, and the request is still sent.
        if (context instanceof Activity) {
            OrderServingManager.initOrderManager((Activity) context);
        }
        new SceneApi().getSeatInfo(requestTag, new SeatIndexCallback(callback));
    }

    public static void saveSeat(Context context, String orderId, String seatId, @NonNull SeatCallback callback) {
        if (context instanceof Activity) {
            OrderServingManager.initOrderManager((Activity) context);
        }
        new SceneApi().saveSeatInfo(seatId, orderId, new SeatSaveCallback(callback));
    }
}
