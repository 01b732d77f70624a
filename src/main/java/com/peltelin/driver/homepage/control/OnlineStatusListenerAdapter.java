/*
 * Wraps an OnlineStatusListener so the manager can hold every listener as one type. The response
 * methods turn a raw NBaseResponse into the boolean that onStartOff or onEndOff expects.
 */
package com.peltelin.driver.homepage.control;

import com.peltelin.driver.tnet.NBaseResponse;

/**
 * Adapter of OnlineStatusManager.OnlineStatusListener
 */
public class OnlineStatusListenerAdapter implements OnlineStatusManager.OnlineStatusListener {

    /**
     * When this is null, as with the no-argument constructor, every callback does nothing.
     */
    final OnlineStatusManager.OnlineStatusListener listener;

    public OnlineStatusListenerAdapter() {
        this(null);
    }

    public OnlineStatusListenerAdapter(OnlineStatusManager.OnlineStatusListener listener) {
        this.listener = listener;
    }

    /**
     * A null response, which the failure paths pass, gives false. Errno 0 gives true and any other
     * errno gives false.
     */
    public void onStartResponse(NBaseResponse response) {
        onStartOff(response != null && response.getErrno() == 0);
    }

    public void onEndResponse(NBaseResponse response) {
        onEndOff(response != null && response.getErrno() == 0);
    }

    /**
     * Because this is final, a subclass cannot change the forwarding. It can still override
     * onStartResponse or onEndResponse.
     */
    @Override
    public final void onStartOff(boolean success) {
        if (listener != null) {
            listener.onStartOff(success);
        }
    }

    @Override
    public final void onEndOff(boolean success) {
        if (listener != null) {
            listener.onEndOff(success);
        }
    }
}
