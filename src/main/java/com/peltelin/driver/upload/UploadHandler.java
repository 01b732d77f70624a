/*
 * Handler on UploadThread's looper: each message carries one intent, which goes to the thread's
 * handleIntent.
 */
package com.peltelin.driver.upload;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UploadHandler extends Handler {

    private final UploadThread thread;

    UploadHandler(UploadThread thread, Looper looper) {
        super(looper);
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        thread.handleIntent((Intent) msg.obj);
    }
}
