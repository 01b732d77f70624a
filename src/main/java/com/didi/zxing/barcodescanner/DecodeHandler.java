/*
 * Takes zxing_decode messages carrying DecodeData and hands each to decoder.pool as a Job. A Job
 * returned by poll is reused; otherwise a new DecodeJob is built.
 */
package com.didi.zxing.barcodescanner;

import android.os.Handler;
import android.os.Message;

import com.didi.zxing.R;
import com.didi.zxing.barcodescanner.executor.Job;

class DecodeHandler implements Handler.Callback {

    final DecoderThread decoder;

    DecodeHandler(DecoderThread decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
            // Messages that arrive after decoder.running is false are consumed without work. Every
            // path returns true and exceptions are swallowed, so no message reaches the Handler's
            // own handleMessage.
            if (message == null || !decoder.running) {
                return true;
            }
            if (message.what == R.id.zxing_decode) {
                Job job = decoder.pool.poll();
                if (job == null) {
                    job = new DecodeJob(this, (DecodeData) message.obj);
                } else {
                    job.setData((DecodeData) message.obj);
                }
                decoder.pool.offer(job);
            }
        } catch (Exception exc) {
            // ignored
        }

        return true;
    }
}
