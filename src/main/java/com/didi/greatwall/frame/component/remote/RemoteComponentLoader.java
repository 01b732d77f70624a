/*
 * Finds a component the server names among the Components ServiceRegistry lists, by its name.
 */
package com.didi.greatwall.frame.component.remote;

import com.didi.greatwall.api.Component;
import com.didi.greatwall.frame.component.loader.ComponentLoader;
import com.didichuxing.foundation.provider.ProviderLoader;

public class RemoteComponentLoader implements ComponentLoader {

    @Override
    public Component load(String name) {
        for (Component component : ProviderLoader.load(Component.class)) {
            if (component.getName().equals(name)) {
                return component;
            }
        }
        return null;
    }
}
