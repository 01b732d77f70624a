/*
 * Starts a scene on the server and, depending on the reply, either succeeds at once or hands off
 * to component initialization. launch copies the Bundle into a map, sends it through startScene
 * and routes the reply to handleResponse via LaunchCallback. It also gathers the same values in
 * the params field with cmd REQCOMP and a JSON copy of the Bundle.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import android.app.Activity;
import android.os.Bundle;

import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.util.log.Logger;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Component launcher
 */
public class ComponentLauncher {

    int retryCount;

    private Activity activity;

    Logger componentService = Logger.getLogger("ComponentManagerService");

    /**
     * One map is kept for the launcher's lifetime. Because putAll adds to it, keys from earlier
     * launches remain.
     */
    Map<String, Object> params = new HashMap<>();

    public ComponentLauncher(Activity activity) {
        this.activity = activity;
        SystemUtil.init(activity.getApplicationContext());
    }

    public void launch(Bundle params, ResultCallback callback) {
        GreatWallHttp.SceneService service = new com.didichuxing.foundation.rpc.RpcServiceFactory(activity).newRpcService(GreatWallHttp.SceneService.class, GreatWallHttp.baseUrl());
        HashMap<String, Object> map = new HashMap<>();
        copyBundle(params, map);
        this.params.putAll(map);
        this.params.put("cmd", "REQCOMP");
        this.params.put("params", toJson(params));
        // The request carries only the copied Bundle entries. The cmd and params keys go into the
        // field, not into this map.
        service.startScene(map, new LaunchCallback(this, callback, params));
    }

    /**
     * Codes 100003 and 100001 both start a new ComponentInitializer with the same arguments. Code
     * 100000 reports success directly. Any other code returns without invoking the callback.
     */
    final void handleResponse(Bundle params, ResultCallback callback, StartSceneResponseData startSceneResponseData) {
        boolean isActFinish = activity.isFinishing();
        componentService.debug("begin doBrick....... activity finish = " + isActFinish);
        // If the activity is finishing, the reply is dropped and the callback never fires.
        if (isActFinish) {
            return;
        }
        int code = startSceneResponseData.getCode();
        if (code == 100000) {
            if (callback != null) {
                // A null callback is tolerated only here. The initializer paths pass it along as
                // given.
                callback.onResult(0, null);
            }
        } else if (code == 100003) {
            ComponentInitializer initializer = new ComponentInitializer();
            initializer.start(activity, params, callback, startSceneResponseData);
        } else if (code == 100001) {
            ComponentInitializer initializer = new ComponentInitializer();
            initializer.start(activity, params, callback, startSceneResponseData);
        }
    }

    /**
     * Does nothing when either side is null or the Bundle is empty. Otherwise it copies the raw
     * values shallowly.
     */
    static void copyBundle(Bundle from, Map<String, Object> to) {
        if (from == null || to == null || from.isEmpty()) {
            return;
        }
        for (String key : from.keySet()) {
            to.put(key, from.get(key));
        }
    }


    /**
     * A null Bundle yields an empty object.
     */
    static JSONObject toJson(Bundle from) {
        JSONObject result = new JSONObject();
        if (from != null) {
            for (String key : from.keySet()) {
                from.get(key);
                try {
                    result.put(key, from.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
