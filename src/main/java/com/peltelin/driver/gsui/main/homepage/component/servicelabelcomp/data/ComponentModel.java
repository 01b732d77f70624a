/*
 * Wraps one row of the home service list: an integer type, one of the four constants below, and an
 * untyped payload whose class depends on that type.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data;

import java.io.Serializable;

public class ComponentModel implements Serializable {

    public static final int TYPE_RECENT_SHIFT = 2;
    public static final int TYPE_BROADCAST = 3;
    public static final int TYPE_RECENT_TRAVEL = 0;
    public static final int TYPE_MSG_CENTER = 1;
    public int componentType;
    /**
     * ServiceLabelView stores recent travel data for types 0 and 2, a MsgCenterModel (possibly
     * null) for type 1 and one BroadcastCardEntity for type 3.
     */
    public Object componentData;

    public ComponentModel(int type) {
        this.componentType = type;
    }

    public void setComponentData(Object componentData) {
        this.componentData = componentData;
    }
}
