/*
 * Shows a message sent by local broadcast on the ServingMsgView and hides it again after three
 * seconds. onCreate registers an inner receiver for "action_order_cancel_by_passenger". Each
 * broadcast that carries a non-empty "params_text" extra shows that text and restarts a
 * main-thread hide timer. onDestroy unregisters the receiver, clears any pending hide and drops
 * the handler, so it must follow onCreate, and the presenter is not used again afterwards.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingMsg.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.orderflow.common.component.servingMsg.view.ServingMsgView;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.util.StringUtils;

public class ServingMsgPresenter extends IPresenter<ServingMsgView> {

    private BroadcastReceiver receiver = new BroadcastReceiver();

    /**
     * This handler is bound to the main looper, so the delayed hide runs on the UI thread, the
     * same thread that delivers LocalBroadcastManager broadcasts.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ServingMsgPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The app-wide context from AppHelper is used here and again in onDestroy, so registering
        // and unregistering reach the same LocalBroadcastManager.
        receiver.register(AppHelper.getContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiver.unregister(AppHelper.getContext());
        // Removing pending callbacks keeps a queued hide from touching the view once the presenter
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    class BroadcastReceiver extends android.content.BroadcastReceiver {
        private BroadcastReceiver() {
        }

        void register(Context context) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("action_order_cancel_by_passenger");

            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }

        void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("params_text");

            if (StringUtils.isEmpty(msg)){
                return;
            }

            if (view != null) {
                // Cancelling the earlier hide restarts the timer. For two messages 2 s apart, the
                // second stays up for a full 3 s, not just 1 s.
                handler.removeCallbacksAndMessages(null);

                // Hide the message again after three seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null){
                            view.hide();
                        }
                    }
                }, 3 * 1000);

                // The hide was posted to the same main-thread queue, so it cannot run before this
                // show.
                view.show(msg);
            }
        }
    }
}
