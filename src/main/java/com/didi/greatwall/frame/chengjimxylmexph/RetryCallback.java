/*
 * Wraps a network callback so that a retryable request is sent again before any result reaches the
 * wrapped delegate. A retry can be triggered by an HTTP status that GreatWallHttp maps to RETRY,
 * by a body code mapped to RETRY, or by an IOException. Every path post-increments the outer
 * ComponentManager's attempts counter and calls outer.retry with the same context, params, request
 * and delegate, so all three paths draw on one shared budget.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import android.content.Context;

import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallResponse;

import java.io.IOException;
import java.util.Map;

class RetryCallback implements com.didichuxing.foundation.rpc.RpcService.Callback {
    final ComponentManager outer;
    final Context context;
    final Map params;
    final com.didi.greatwall.api.ComponentRequest request;
    final com.didichuxing.foundation.rpc.RpcService.Callback delegate;

    RetryCallback(ComponentManager outer, Context ctx, Map params, com.didi.greatwall.api.ComponentRequest request, com.didichuxing.foundation.rpc.RpcService.Callback delegate) {
        this.outer = outer;
        this.context = ctx;
        this.params = params;
        this.request = request;
        this.delegate = delegate;
    }


    @Override
    public void onSuccess(Object o) {
        handleResponse((GreatWallResponse<BaseData>) o);
    }

    public void handleResponse(GreatWallResponse<BaseData> response) {
        if (GreatWallHttp.actionForStatus(response.getStatusCode()) == GreatWallHttp.HttpAction.RETRY) {
            // The post-increment compares the old value. From 0 or 1 it retries; from 2 or more it
            // falls through to read the body. The counter grows in either case.
            if (outer.attempts++ < 2) {
                //retry
                outer.retry(context, params, request, delegate);
                return;
            }
        }

        // Any exception while reading the body, such as absent data, ends in a failure with a null
        // exception.
        try {
            BaseData data = response.getData();
            GreatWallHttp.HttpAction action = GreatWallHttp.actionForCode(data.code);
            if (action == GreatWallHttp.HttpAction.SUCCESS) {
                delegate.onSuccess(data);
                return;
            } else if (action == GreatWallHttp.HttpAction.RETRY) {
                if (outer.attempts++ < 2) {
                    //retry
                    outer.retry(context, params, request, delegate);
                    return;
                }
            }
            // Reached for a body code that is neither SUCCESS nor RETRY, or when a RETRY code
            // finds the budget spent.
            delegate.onFailure(null);

        } catch (Exception e) {
            e.printStackTrace();
            delegate.onFailure(null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // This uses the same shared budget as the status and body paths. Once it is spent, the
        // original exception is passed to the delegate.
        if (outer.attempts++ < 2) {
            //retry
            outer.retry(context, params, request, delegate);
            return;
        } else {
            delegate.onFailure(e);
        }
    }
}
