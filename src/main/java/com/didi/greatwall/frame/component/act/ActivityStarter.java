/*
 * Starts a registered component on its own: the component of that name runs in the application
 * GreatWallManager was set up with, and answers ComponentState's callback. With no such component
 * the callback gets code 4.
 */
package com.didi.greatwall.frame.component.act;

import android.os.Bundle;

import com.didi.greatwall.api.Component;
import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.business.GreatWallManager;
import com.didi.greatwall.frame.component.loader.ComponentLoader;
import com.didi.greatwall.frame.component.state.ComponentState;
import com.didichuxing.foundation.provider.ProviderLoader;

import org.json.JSONObject;

public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void start(String name) {
        ResultCallback callback = ComponentState.callback;
        for (ComponentLoader loader : ProviderLoader.load(ComponentLoader.class)) {
            Component component = loader.load(name);
            if (component != null) {
                component.execute(GreatWallManager.getInstance().getApplication(), new Bundle(), callback);
                return;
            }
        }
        if (callback != null) {
            callback.onResult(4, new JSONObject());
        }
    }
}
