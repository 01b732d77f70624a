/*
 * Hands messages on the given looper to DetectionWorker.processMessage.
 */
package com.didi.safety.god.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.safety.god.manager.GodManager;

class DetectionHandler extends Handler {
    final DetectionWorker detector;

    DetectionHandler(DetectionWorker detector, Looper looper) {
        super(looper);
        this.detector = detector;
    }

    @Override
    public void handleMessage(Message msg) {
        //in serial mode only the detection message is handled
        if (GodManager.getInstance().getConfig().serialDetection) {
            if (msg.what == detector.detectMsgWhat) {
                detector.processMessage(msg);
            }
        } else {
            detector.processMessage(msg);
        }
    }
}
