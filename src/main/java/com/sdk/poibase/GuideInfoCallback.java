/*
 * Delivers guide-information responses to the caller and records each one under the getguideinfo
 * event, forwarding before tracking in both the success path and the failure path.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

/**
 * 获取引导信息
 *
 */

class GuideInfoCallback implements RpcCallback<PoiGuideInfo> {

    final PoiController owner;
    final ResultCallback<PoiGuideInfo> callback;


    GuideInfoCallback(PoiController owner, ResultCallback<PoiGuideInfo> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PoiGuideInfo result) {
        handleResult(result);
    }

    /**
     * A null callback is tolerated. Tracking needs a non-null info because errno is read from it,
     * while a failure is logged with -1 instead.
     */
    public void handleResult(PoiGuideInfo info){
        if (callback != null) {
            callback.onResult(info);
        }
        if (info != null) {
            EventTracker.track("getguideinfo", true, info.errno, null);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
        EventTracker.track("getguideinfo", false, -1, exception);
    }
}
