/*
 * Holds one name string, set at construction and returned by getName.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

public class ComponentName {
    private String name;

    public ComponentName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
