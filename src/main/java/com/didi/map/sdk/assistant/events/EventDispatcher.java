/*
 * Process-wide singleton, built on first use through its holder class, that forwards (category,
 * type) event pairs to one EventHandler obtained at construction from the lookup call on
 * EventHandler.class.
 */
package com.didi.map.sdk.assistant.events;

import java.util.Iterator;

public class EventDispatcher {
    private EventHandler handler;

    private EventDispatcher() {
        // The last registered implementation wins.
        Iterator iterator = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(EventHandler.class)
                .iterator();
        while (iterator.hasNext()) {
            handler = (EventHandler) iterator.next();
        }
    }

    public static EventDispatcher getInstance() {
        return EventDispatcher.Holder.getInstance();
    }

    public void dispatch(String category, String type) {
        // If no implementation was found the field stays null and every event is silently dropped.
        if (handler != null) {
            handler.onEvent(category, type);
        }
    }

    private static final class Holder {
        private static EventDispatcher instance = new EventDispatcher();

        public static EventDispatcher getInstance() {
            return instance;
        }
    }
}
