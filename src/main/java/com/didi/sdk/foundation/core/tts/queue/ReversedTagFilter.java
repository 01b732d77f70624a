/*
 * Passes the stored tag first and the task's hashCode second to TaskScheduler.isEqual. A null tag
 * rejects every task.
 */
package com.didi.sdk.foundation.core.tts.queue;

class ReversedTagFilter implements TaskScheduler.TaskFilter {
    final TaskScheduler outer;
    final Object tag;

    ReversedTagFilter(TaskScheduler outer, Object tag) {
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    public boolean accept(Task<?, ?> task) {
        if (this.tag != null)
            return TaskScheduler.isEqual(tag, task.hashCode());
        else
            return false;
    }
}
