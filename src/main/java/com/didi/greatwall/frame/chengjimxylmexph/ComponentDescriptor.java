/*
 * Describes a component by the name it is registered and reported under.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

public class ComponentDescriptor extends ComponentName {

    public ComponentDescriptor(String name) {
        super(name);
    }
}
