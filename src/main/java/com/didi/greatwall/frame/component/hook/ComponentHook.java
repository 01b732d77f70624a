/*
 * Sees every GreatWall event (its cmd and values) that EventReporter reports.
 */
package com.didi.greatwall.frame.component.hook;

import java.util.Map;

public interface ComponentHook {

    void onEvent(Map<String, Object> event);
}
