/*
 * Runs one component of a scene through its lifecycle with the server: init, then the component
 * itself, then the sync of its result, then destroy; the outcome goes to the manager's callback. All
 * server calls go through retry, whose RetryCallback resends a retryable reply; attempts is the
 * budget they share (two resends), and release gives it back once a call has gone through.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.api.Component;
import com.didi.greatwall.api.ComponentRequest;
import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.ComponentData;
import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.util.log.Logger;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ComponentManager {

    /** A component's init or destroy call, answered by the server. */
    interface InitListener {
        void onSuccess(ComponentInitResponse data);

        void onFailure(int code, JSONObject obj);
    }

    final Logger logger = Logger.getLogger("ComponentManager");
    final Map<String, Object> results = new HashMap<>();
    final Context context;
    int attempts;
    private final ResultCallback callback;

    ComponentManager(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Inits the component with the server, then runs it with the params the scene gave it. */
    void start(final Component target, final int index, final Map<String, Object> params, final ComponentData data) {
        retry(context, params, ComponentRequest.INIT, new ListenerCallback(new InitCallbackAdapter(this, new ResultCallback() {
            @Override
            public void onResult(int code, JSONObject obj) {
                if (code == 0) {
                    run(target, index, params, data);
                } else {
                    fail(index, code, obj);
                }
            }
        })));
    }

    private void run(final Component target, final int index, final Map<String, Object> params, final ComponentData data) {
        Bundle bundle = new Bundle();
        if (data.getParams() != null) {
            for (Map.Entry<String, Object> entry : data.getParams().entrySet()) {
                BundleUtil.putValue(bundle, entry.getKey(), entry.getValue());
            }
        }
        logger.info(target.getName() + " component execute");
        target.execute(context, bundle, new ResultCallback() {
            @Override
            public void onResult(int code, JSONObject result) {
                if (code != 0) {
                    target.close();
                    fail(index, code, result);
                    return;
                }
                Map<String, Object> sync = new HashMap<>(params);
                sync.put("result", String.valueOf(result));
                retry(context, sync, ComponentRequest.SYNC, new SyncCallback(new ManagerCallback(ComponentManager.this, target, index, params), result, data, index));
            }
        });
    }

    /** Sends the request; its reply goes to the delegate through a RetryCallback. */
    void retry(Context ctx, Map params, ComponentRequest request, RpcService.Callback delegate) {
        logger.debug("request " + request.action() + ", attempts = " + attempts);
        GreatWallHttp.ComponentService service = new RpcServiceFactory(ctx).newRpcService(GreatWallHttp.ComponentService.class, GreatWallHttp.baseUrl());
        service.request(request.action(), params, new GreatWallHttp.ResponseAdapter<ComponentInitResponse>(new RetryCallback(this, ctx, params, request, delegate)));
    }

    void release() {
        attempts = 0;
    }

    void complete(int index, JSONObject result) {
        logger.info("component " + index + " complete");
        callback.onResult(0, result);
    }

    void complete(ResultCallback target, JSONObject result) {
        target.onResult(0, result);
    }

    void fail(int index, int code, JSONObject obj) {
        logger.info("component " + index + " fail, code = " + code);
        callback.onResult(code, obj);
    }

    /** A component whose result is synced: complete destroys it with the server. */
    static final class ManagerCallback {
        final ComponentManager manager;
        final Component target;
        final int index;
        final Map<String, Object> params;

        ManagerCallback(ComponentManager manager, Component target, int index, Map<String, Object> params) {
            this.manager = manager;
            this.target = target;
            this.index = index;
            this.params = params;
        }

        void complete(int index, JSONObject result) {
            manager.retry(manager.context, params, ComponentRequest.DESTROY, new ListenerCallback(new DestroyCallback(this, result)));
        }
    }

    /** Reads an init or destroy reply for an InitListener: code 100000 succeeds, any other fails with 4. */
    static final class ListenerCallback implements RpcService.Callback {
        final InitListener listener;

        ListenerCallback(InitListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object o) {
            BaseData data = (BaseData) o;
            if (data.code == 100000) {
                listener.onSuccess((ComponentInitResponse) data);
                return;
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", data.code);
                obj.put("msg", data.msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onFailure(4, obj);
        }

        @Override
        public void onFailure(IOException e) {
            listener.onFailure(4, ErrorMessages.networkError(null));
        }
    }
}
