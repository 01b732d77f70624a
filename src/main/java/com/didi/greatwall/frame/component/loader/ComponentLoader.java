/*
 * Finds the component a scene names; null when it has none of that name.
 */
package com.didi.greatwall.frame.component.loader;

import com.didi.greatwall.api.Component;

public interface ComponentLoader {

    Component load(String name);
}
