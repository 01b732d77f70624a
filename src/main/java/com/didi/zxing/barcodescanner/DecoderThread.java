/*
 * Decodes a preview's frames off the main thread. It grabs a frame and sends it as a zxing_decode
 * message; DecodeHandler queues it as a job in the pool (a job still waiting takes the newer frame)
 * and the worker runs the jobs in turn. A code found goes to the result handler as
 * zxing_decode_succeeded; otherwise zxing_decode_failed goes there and the next frame is grabbed
 * a little later. stop ends the worker and drops what is waiting.
 */
package com.didi.zxing.barcodescanner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.didi.dqr.DecodeHintType;
import com.didi.zxing.R;
import com.didi.zxing.barcodescanner.executor.Job;

import java.util.EnumMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class DecoderThread {
    private static final long FRAME_INTERVAL_MS = 200L;

    volatile boolean running;
    final BlockingQueue<Job> pool = new LinkedBlockingQueue<>();
    private final CameraPreview preview;
    private final Decoder decoder;
    private final Handler resultHandler;
    private final Handler handler = new Handler(Looper.getMainLooper(), new DecodeHandler(this));
    private final Runnable grabFrame = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = preview.grabFrame();
            if (running && frame != null) {
                handler.obtainMessage(R.id.zxing_decode, new DecodeData(frame)).sendToTarget();
            } else if (running) {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };
    private Thread worker;

    DecoderThread(CameraPreview preview, Decoder decoder, Handler resultHandler) {
        this.preview = preview;
        this.decoder = decoder;
        this.resultHandler = resultHandler;
    }

    void start() {
        running = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                work();
            }
        }, "zxing-decoder");
        worker.start();
        handler.post(grabFrame);
    }

    void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        pool.clear();
        worker.interrupt();
    }

    private void work() {
        try {
            while (running) {
                pool.take().run();
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }

    /** Reads one frame (on the worker). */
    void decode(DecodeData data) {
        DecodeResult result = decoder.decode(new EnumMap<DecodeHintType, Object>(DecodeHintType.class));
        boolean found = result.decode(data.getFrame()) != null;
        if (!running) {
            return;
        }
        if (found) {
            resultHandler.obtainMessage(R.id.zxing_decode_succeeded, new BarcodeResult(result, data)).sendToTarget();
        } else {
            resultHandler.obtainMessage(R.id.zxing_decode_failed).sendToTarget();
            handler.postDelayed(grabFrame, FRAME_INTERVAL_MS);
        }
    }
}
