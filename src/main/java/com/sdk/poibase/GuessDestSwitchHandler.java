/*
 * Relays the RPC result for the guess-destination switch to an optional ResultCallback after
 * casting it to GuessDestSwitchInfo.
 */
package com.sdk.poibase;

import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.model.ResultCallback;

import java.io.IOException;

class GuessDestSwitchHandler implements com.sdk.poibase.model.RpcCallback {

    final PoiController owner;
    final ResultCallback callback;

    GuessDestSwitchHandler(PoiController poiController, ResultCallback callback) {
        this.owner = poiController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object resultObject) {
        // A response of another type throws ClassCastException before any callback runs; a null
        // response reaches the callback as null.
        GuessDestSwitchInfo guessDestSwitchInfo = (GuessDestSwitchInfo) resultObject;
        handleResult(guessDestSwitchInfo);
    }

    public void handleResult(GuessDestSwitchInfo guessDestSwitchInfo) {
        if (callback != null) {
            callback.onSuccess(guessDestSwitchInfo);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // The IOException goes to the callback as is; with no callback set, the failure is
        // dropped.
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
