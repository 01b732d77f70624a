/*
 * Bridges a task's finish callback to TaskChain: the current task is stopped first, and then the
 * chain moves on to the next.
 */
package com.didi.safety.god.ui;

import com.didi.safety.god.task.DetectionTask;

class TaskCallbackAdapter implements DetectionTask.OnFinishListener {
    final TaskChain taskChain;

    TaskCallbackAdapter(TaskChain taskChain) {
        this.taskChain = taskChain;
    }

    @Override
    public void onFinish() {
        taskChain.onTaskStop();
        taskChain.next();
    }
}
