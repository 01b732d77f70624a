/*
 * Supplies NavAssistantEventHandler, the EventHandler provider in ServiceRegistry; call delegates
 * to create, which constructs a new handler on every call without caching.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class NavAssistantEventHandlerFactory implements
    Callable<com.didi.nav.sdk.common.assistant.NavAssistantEventHandler> {
    @Override
    public com.didi.nav.sdk.common.assistant.NavAssistantEventHandler call() throws Exception {
        return create();
    }

    public com.didi.nav.sdk.common.assistant.NavAssistantEventHandler create() throws Exception {
        return new com.didi.nav.sdk.common.assistant.NavAssistantEventHandler();
    }
}
