/*
 * The navigation's handler of voice-assistant events, registered in ServiceRegistry under
 * EventHandler: EventDispatcher hands it each (category, type) event, and it passes the event on to
 * the navigation parts that listen for it, in the order they were added.
 */
package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.events.EventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavAssistantEventHandler implements EventHandler {

    private static final List<EventHandler> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(EventHandler listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(EventHandler listener) {
        LISTENERS.remove(listener);
    }

    @Override
    public void onEvent(String category, String type) {
        for (EventHandler listener : LISTENERS) {
            listener.onEvent(category, type);
        }
    }
}
