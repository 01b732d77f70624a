/*
 * Ranks speech tasks: Task.compareWith schedules a larger value first, and INVALID (-1) ranks
 * below all the others.
 */
package com.didi.sdk.foundation.core.tts.queue;

/**
 * 优先级
 */
public enum Priority {
    INVALID(-1),
    MANUAL(0),
    PUSH_MSG(1),
    NAVI(2),
    ORDER(3),
    // 较高优先级
    PUSH_MSG_HP(4);

    private final int mValue;

    Priority(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
