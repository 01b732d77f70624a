/*
 * The reply to the scene request: the answer goes to the caller's callback and the event "scene" is tracked
 * with its errno; a failure goes to the callback and is tracked with errno -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class SceneCallback implements RpcCallback<SceneDataInfo> {
    final PoiController controller;
    final ResultCallback<SceneDataInfo> callback;

    SceneCallback(PoiController controller, ResultCallback<SceneDataInfo> callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SceneDataInfo result) {
        if (callback != null) {
            callback.onResult(result);
        }
        if (result != null) {
            EventTracker.track("scene", true, result.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        EventTracker.track("scene", false, -1, e);
    }
}
