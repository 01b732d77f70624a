/*
 * Decodes one frame on the decoder's worker.
 */
package com.didi.zxing.barcodescanner;

import com.didi.zxing.barcodescanner.executor.Job;

class DecodeJob implements Job {
    final DecodeHandler handler;
    /**
     * This is volatile so that a newer frame set on another thread is seen by the worker when it
     * runs.
     */
    private volatile DecodeData data;

    DecodeJob(DecodeHandler handler, DecodeData data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void setData(DecodeData data) {
        this.data = data;
    }

    @Override
    public void run() {
        // The job decodes whichever frame is current when the worker reaches it, so a frame set
        // while it waited replaces the older one.
        handler.decoder.decode(data);
    }
}
