/*
 * One component a started scene lists: the name it is registered under and the params it runs with.
 */
package com.didi.greatwall.frame.http;

import java.util.Map;

public class ComponentData {
    String componentName;
    Map<String, Object> params;

    public String getComponentName() {
        return componentName;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
