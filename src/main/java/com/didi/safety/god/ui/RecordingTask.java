/*
 * Starts recording the owner's camera view into the given file and reports one FPPVID event, with
 * code 1 on success or code 2 plus the exception message on failure.
 */
package com.didi.safety.god.ui;

import com.didi.safety.god.util.SafetyLog;
import com.didi.safety.god.http.SafetyReporter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class RecordingTask implements Runnable {
    final CaptureActivity owner;
    final File file;

    RecordingTask(CaptureActivity owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("cmd", "FPPVID");
            params.put("code", 1);
            // The application context is passed in. onRecordStarted() and isRecording are reached
            // only when startRecording returns without throwing, so a failed start leaves the flag
            // unchanged.
            owner.mediaHelper.startRecording(owner.context.getApplicationContext(), owner.cameraView, file.getAbsolutePath());
            owner.onRecordStarted();
            owner.isRecording = true;
        } catch (Exception e) {
            //这里异常需要上报
            params.put("code", 2);
            params.put("errMsg", "face++录制异常，msg===" + e.getMessage());
            SafetyLog.e("mMediaHelper.startRecording exception, msg===" + e.getMessage());
        }
        SafetyReporter.report(params);
    }
}
