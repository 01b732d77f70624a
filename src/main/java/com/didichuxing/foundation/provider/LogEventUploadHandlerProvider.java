/*
 * ServiceRegistry's factory for LogUploadHandler as a LogEventListener; the LogupBindListener row
 * registers LogUploadHandlerProvider for the same class later, which replaces this one.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LogEventUploadHandlerProvider implements Callable<com.didi.sdk.push.LogUploadHandler> {
    @Override
    public com.didi.sdk.push.LogUploadHandler call() throws Exception {
        return create();
    }

    public com.didi.sdk.push.LogUploadHandler create() throws Exception {
        return new com.didi.sdk.push.LogUploadHandler();
    }
}
