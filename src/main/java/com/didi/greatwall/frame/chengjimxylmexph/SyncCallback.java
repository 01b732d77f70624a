/*
 * Handles the server's reply after a component's result is synced. On success, a non-empty result
 * is stored in the manager's results under the component name, and the owner is told that this
 * index is complete. On failure, the owner's target is closed and the manager fails the owner's
 * index with code 4.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.ComponentData;

import java.io.IOException;

import org.json.JSONObject;

class SyncCallback implements com.didichuxing.foundation.rpc.RpcService.Callback {
    final ComponentManager.ManagerCallback owner;
    final ComponentData component;
    final int index;
    final JSONObject result;

    SyncCallback(ComponentManager.ManagerCallback owner, JSONObject result, ComponentData component, int index) {
        this.owner = owner;
        this.result = result;
        this.component = component;
        this.index = index;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((BaseData) o);
    }

    public void handleSuccess(BaseData data) {
        owner.manager.logger.info("sync to server success,value = " + data);
        // keys().hasNext() skips both null and empty objects, so only results with content are
        // stored.
        if (result != null && result.keys().hasNext()) {
            owner.manager.results.put(component.getComponentName(), result);
        }
        owner.complete(index, result);
    }

    @Override
    public void onFailure(IOException e) {
        owner.manager.logger.info("sync to server fail,exception = " + e);
        owner.target.close();
        // The failure is reported under owner.index rather than this callback's own index field.
        owner.manager.fail(owner.index, 4, null);
    }
}
