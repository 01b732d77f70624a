/*
 * ServiceRegistry's factory for LogEventHandler, the LogEventListener that writes push log events.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LogEventHandlerProvider implements Callable<com.didi.sdk.push.LogEventHandler> {
    @Override
    public com.didi.sdk.push.LogEventHandler call() throws Exception {
        return create();
    }

    public com.didi.sdk.push.LogEventHandler create() throws Exception {
        return new com.didi.sdk.push.LogEventHandler();
    }
}
