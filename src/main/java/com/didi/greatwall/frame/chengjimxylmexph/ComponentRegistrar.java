/*
 * Registers a component. It stores the descriptor and callback in static ComponentState fields and
 * registers the descriptor with ReportManager under its name. It then starts ActivityStarter with
 * that name.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

import com.didi.greatwall.api.ResultCallback;

public class ComponentRegistrar {

    public static void register(ComponentDescriptor descriptor, ResultCallback callback) {
        // These are static fields, so each register call replaces the previous descriptor and
        // callback.
        com.didi.greatwall.frame.component.state.ComponentState.descriptor = descriptor;
        com.didi.greatwall.frame.component.state.ComponentState.callback = callback;

        com.didi.greatwall.frame.report.ReportManager.getInstance().register(descriptor.getName(), descriptor);

        com.didi.greatwall.frame.component.act.ActivityStarter.start(descriptor.getName());
    }
}
