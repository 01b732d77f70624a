/*
 * Accepts a task when TaskScheduler.isEqual holds for the task's hashCode followed by the stored
 * tag.
 */
package com.didi.sdk.foundation.core.tts.queue;

class TagFilter implements TaskScheduler.TaskFilter {
    final TaskScheduler outer;
    final Object tag;

    TagFilter(TaskScheduler outer, Object tag) {
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    public boolean accept(Task<?, ?> task) {
        return TaskScheduler.isEqual(task.hashCode(), tag);
    }
}
