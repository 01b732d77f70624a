/*
 * The server's answer to startScene: its code (100000 nothing to run; 100001 and 100003 run the
 * listed components), the id of the run and the components in the order they run.
 */
package com.didi.greatwall.frame.http;

import java.util.List;

public class StartSceneResponseData extends BaseData {
    String componentId;
    List<ComponentData> components;

    public int getCode() {
        return code;
    }

    public String getComponentId() {
        return componentId;
    }

    public List<ComponentData> getComponents() {
        return components;
    }
}
