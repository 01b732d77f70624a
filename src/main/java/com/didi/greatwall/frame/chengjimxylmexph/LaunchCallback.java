/*
 * The reply to startScene: a read reply goes to the launcher's handleResponse; an unreadable one or
 * a transport failure answers the caller with code 4 and the network-error message.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import android.os.Bundle;

import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponseProxy;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Keeps the original Bundle so the reply reaches the launcher together with the params the scene
 * was started with. A body without data is sent through onFailure, so both kinds of failure answer
 * the same way.
 */
class LaunchCallback implements RpcService.CallbackV2<GreatWallResponse<StartSceneResponseData>> {
    final ComponentLauncher launcher;
    final ResultCallback callback;
    final Bundle params;

    LaunchCallback(ComponentLauncher launcher, ResultCallback callback, Bundle params) {
        this.launcher = launcher;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(RpcResponseProxy<GreatWallResponse<StartSceneResponseData>> response) {
        GreatWallResponse<StartSceneResponseData> content = response.getContent();
        // A missing body or missing data is handled like a transport failure. The exception passed
        // along is null, so the log line reads "exception = null".
        if (content == null || content.getData() == null) {
            onFailure(null, null);
            return;
        }
        launcher.handleResponse(params, callback, content.getData());
    }

    @Override
    public void onFailure(RpcRequest request, IOException exception) {
        launcher.componentService.info("start scene fail,exception = " + exception);
        // When there is no callback, the failure is only logged.
        if (callback != null) {
            callback.onResult(4, ErrorMessages.networkError(null));
        }
    }
}
