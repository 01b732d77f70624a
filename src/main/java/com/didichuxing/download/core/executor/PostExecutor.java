/*
 * Adapts the Executor interface by posting each submitted task to the handler held by the given
 * HandlerHolder.
 */
package com.didichuxing.download.core.executor;

import java.util.concurrent.Executor;

/*package*/ class PostExecutor implements Executor {

    final HandlerHolder info;

    PostExecutor(HandlerHolder info) {
        this.info = info;
    }

    @Override
    public void execute(Runnable command) {
        info.handler.post(command);
    }
}
