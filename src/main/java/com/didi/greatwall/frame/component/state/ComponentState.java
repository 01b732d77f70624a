/*
 * The component registered last through ComponentRegistrar, and the callback its run answers.
 */
package com.didi.greatwall.frame.component.state;

import com.didi.greatwall.api.ResultCallback;
import com.didi.greatwall.frame.chengjimxylmexph.ComponentDescriptor;

public final class ComponentState {
    public static ComponentDescriptor descriptor;
    public static ResultCallback callback;

    private ComponentState() {
    }
}
