/*
 * Runs the components a started scene lists, one InitStep each, in order. Each step finds its
 * component through the registered ComponentLoaders and has a ComponentManager run it; the step's
 * result is then put to the server (InitResultCallback), which keeps it for the answer. After the
 * last step, or at the first failure, SyncResultCallback answers the caller.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.api.Component;
import com.didi.greatwall.api.ComponentRequest;
import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.component.loader.ComponentLoader;
import com.didi.greatwall.frame.http.ComponentData;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.util.log.Logger;
import com.didichuxing.foundation.provider.ProviderLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state that one scene's steps share: the caller's params plus compId, the listed
 * components and the context. start must run first, because each InitStep reads components by its
 * index and copies params. Steps chain through callbacks rather than a loop, and done starts the
 * next one. release drops the components, the results and the context, but it leaves params as
 * they are.
 */
public class ComponentInitializer {

    final Logger logger = Logger.getLogger("ComponentInitializer");
    /**
     * This is the base of every step's params; start adds compId to the values copied from the
     * caller's Bundle.
     */
    final Map<String, Object> params = new HashMap<>();
    /**
     * A LinkedHashMap returns its entries in the order they were put; release empties it.
     */
    final Map<String, Object> results = new LinkedHashMap<>();
    Context context;
    String componentId;
    private final List<ComponentData> components = new ArrayList<>();

    public void start(Activity activity, Bundle bundle, ResultCallback callback, StartSceneResponseData data) {
        context = activity;
        componentId = data.getComponentId();
        ComponentLauncher.copyBundle(bundle, params);
        params.put("compId", componentId);
        // A null list from the server counts as empty, so it ends in code 4 below.
        if (data.getComponents() != null) {
            components.addAll(data.getComponents());
        }
        if (components.isEmpty()) {
            callback.onResult(4, ErrorMessages.noComponents(context));
            return;
        }
        new InitStep(this, 0, callback).run();
    }

    void release() {
        components.clear();
        results.clear();
        context = null;
    }

    /**
     * Loaders are asked in the order ProviderLoader yields them, and the first non-null answer
     * wins. If two loaders know the same name, the earlier one resolves it; if none does, the
     * result is null.
     */
    static Component load(String name) {
        for (ComponentLoader loader : ProviderLoader.load(ComponentLoader.class)) {
            Component component = loader.load(name);
            if (component != null) {
                return component;
            }
        }
        return null;
    }

    /** One component's run: the manager's answer is put to the server as the step's result. */
    static final class InitStep implements ResultCallback {
        final ComponentInitializer initializer;
        final int index;
        final ResultCallback callback;
        final ComponentDescriptor descriptor;
        private ComponentManager manager;
        private Map<String, Object> stepParams;

        InitStep(ComponentInitializer initializer, int index, ResultCallback callback) {
            this.initializer = initializer;
            this.index = index;
            this.callback = callback;
            // The name is read once, here. index must be below components.size(); start guarantees
            // this for step 0 and done checks it before each later step.
            this.descriptor = new ComponentDescriptor(initializer.components.get(index).getComponentName());
        }

        void run() {
            Component target = load(descriptor.getName());
            if (target == null) {
                JSONObject obj = new JSONObject();
                try {
                    // The step ends with code 4 and a message such as "[init component:
                    // AuthComponent]  not registered", and no server call is made.
                    obj.put("msg", "[init component: " + descriptor.getName() + "]  not registered");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fail(4, obj);
                return;
            }
            // Each step works on its own copy, so the componentName it adds never leaks into the
            // shared params or into the next step.
            stepParams = new HashMap<>(initializer.params);
            stepParams.put("componentName", descriptor.getName());
            // Each step gets a new manager, so the attempts budget starts from zero for every
            // component.
            manager = new ComponentManager(initializer.context, this);
            manager.start(target, index, stepParams, initializer.components.get(index));
        }

        @Override
        public void onResult(int code, JSONObject result) {
            // A nonzero code skips the server report and ends the whole run with that code.
            if (code != 0) {
                fail(code, result);
                return;
            }
            Map<String, Object> report = new HashMap<>(stepParams);
            // The result is sent as its JSON text; a null result becomes the string "null".
            report.put("result", String.valueOf(result));
            manager.retry(initializer.context, report, ComponentRequest.RESULT, new InitResultCallback(this, report, result));
        }

        void done() {
            // With three components, step 2 checks 3 < 3, which is false, so the run answers code
            // 0 with a null result.
            if (index + 1 < initializer.components.size()) {
                new InitStep(initializer, index + 1, callback).run();
            } else {
                new SyncResultCallback(this).onResult(0, null);
            }
        }

        void fail(int code, JSONObject obj) {
            new SyncResultCallback(this).onResult(code, obj);
        }
    }
}
