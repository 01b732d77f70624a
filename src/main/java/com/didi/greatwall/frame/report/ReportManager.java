/*
 * Keeps the registered components' descriptors by name, for their reports.
 */
package com.didi.greatwall.frame.report;

import com.didi.greatwall.frame.chengjimxylmexph.ComponentDescriptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance holds a concurrent map, so register and get may be called from any thread.
 * Registering a name again replaces its descriptor, and get returns null for a name that was never
 * registered.
 */
public final class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private final Map<String, ComponentDescriptor> descriptors = new ConcurrentHashMap<>();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, ComponentDescriptor descriptor) {
        descriptors.put(name, descriptor);
    }

    public ComponentDescriptor get(String name) {
        return descriptors.get(name);
    }
}
