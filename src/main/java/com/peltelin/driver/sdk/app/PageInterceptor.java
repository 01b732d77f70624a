/*
 * Declares two ways to ask whether a page may open, one by order stage and id and one with page
 * info and options, each answering through a Callback.
 */
package com.peltelin.driver.sdk.app;

import android.content.Context;

import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.ui.intercept.InterceptPageOptions;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface PageInterceptor {

    void intercept(int orderStage, String orderId, String entrance, Callback callback);

    void intercept(Context context, String entrance, NInterceptPageInfo interceptPageInfo, InterceptPageOptions params, Callback callback);

    /**
     * Either result reports the event type, an NBaseResponse and the entrance it came from.
     */
    interface Callback {

        void onAccess(String eventType, NBaseResponse response, String entrance);

        void onRefuse(String eventType, NBaseResponse response, String entrance);
    }
}
