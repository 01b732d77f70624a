/*
 * Holds the Handler whose thread PostExecutor runs its commands on.
 */
package com.didichuxing.download.core.executor;

import android.os.Handler;

final class HandlerHolder {

    final Handler handler;

    HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
