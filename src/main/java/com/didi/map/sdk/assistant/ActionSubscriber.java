/*
 * Hears the assistant's action events on its own EventBus, which is built with the generated
 * EventBusSubscriberIndex, and hands each executed action's result to the page's ActionCallback.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.index.ActionEvent;
import com.didi.map.sdk.assistant.index.EventBusSubscriberIndex;
import com.didi.map.sdk.assistant.index.Placeholder;
import com.didi.map.sdk.assistant.page.ActionCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionSubscriber {

    public static final EventBus BUS = EventBus.builder().addIndex(new EventBusSubscriberIndex()).build();

    private final ActionCallback callback;

    private volatile boolean restartNeeded;

    public ActionSubscriber(ActionCallback callback) {
        this.callback = callback;
    }

    public void register() {
        BUS.register(this);
    }

    public void unregister() {
        BUS.unregister(this);
    }

    @Subscribe
    public void actionExecuteResult(ActionEvent event) {
        if (event.status == ActionEvent.STATUS_SUCCESS) {
            callback.onActionResult(event.actionResult);
        }
    }

    @Subscribe
    public void needRestart(Placeholder event) {
        restartNeeded = true;
    }

    /** Whether the assistant asked the page to start it again. */
    public boolean isRestartNeeded() {
        return restartNeeded;
    }
}
