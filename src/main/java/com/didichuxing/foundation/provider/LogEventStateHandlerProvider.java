/*
 * ServiceRegistry's factory for LogEventStateHandler, the first LogEventListener of the push link.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LogEventStateHandlerProvider implements Callable<com.didi.sdk.push.ui.LogEventStateHandler> {
    @Override
    public com.didi.sdk.push.ui.LogEventStateHandler call() throws Exception {
        return create();
    }

    public com.didi.sdk.push.ui.LogEventStateHandler create() throws Exception {
        return new com.didi.sdk.push.ui.LogEventStateHandler();
    }
}
