/*
 * Reports a GreatWall event (its cmd and values) to every ComponentHook that ServiceRegistry lists.
 */
package com.didi.greatwall.frame.http;

import com.didi.greatwall.frame.component.hook.ComponentHook;
import com.didichuxing.foundation.provider.ProviderLoader;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    private EventReporter() {
    }

    public static void report(Map params) {
        Map<String, Object> event = new HashMap<>(params);
        for (ComponentHook hook : ProviderLoader.load(ComponentHook.class)) {
            hook.onEvent(event);
        }
    }
}
