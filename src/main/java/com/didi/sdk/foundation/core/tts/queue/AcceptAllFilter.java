/*
 * Task filter that accepts every task and ignores the scheduler it holds.
 */
package com.didi.sdk.foundation.core.tts.queue;

class AcceptAllFilter implements TaskScheduler.TaskFilter {
    final TaskScheduler outer;

    AcceptAllFilter(TaskScheduler outer) {
        this.outer = outer;
    }

    @Override
    public boolean accept(Task<?, ?> task) {
        return true;
    }
}
