/*
 * Callback contract to which EventDispatcher forwards each dispatched (category, type) pair.
 */
package com.didi.map.sdk.assistant.events;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface EventHandler {
    void onEvent(String category, String type);
}
