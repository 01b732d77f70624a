/*
 * Stand-in for LogUploadHandler of the maker's push client (com.didi.sdk.push), which is not in the
 * repo: collects push log events while the upload channel is bound; the stand-in uploads nothing.
 */
package com.didi.sdk.push;

import com.didi.sdk.push.log.LogEventListener;
import com.didi.sdk.push.proxy.LogupBindListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogUploadHandler implements LogEventListener, LogupBindListener {

    private final List<String> pending = new CopyOnWriteArrayList<>();
    private volatile boolean bound;

    @Override
    public void onLogEvent(String event) {
        if (bound) {
            pending.add(event);
        }
    }

    @Override
    public void onBind(boolean bound) {
        this.bound = bound;
        if (!bound) {
            pending.clear();
        }
    }

    public List<String> getPending() {
        return pending;
    }
}
