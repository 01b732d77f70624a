/*
 * A receiver of the pushes of one message type (app pushes: of one push type), given the
 * message's bytes in onMessage. DPushManager registers it with the push client.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.ThreadMode;

public abstract class PushReceiver {

    private final int msgType;
    private final int pushType;
    private final ThreadMode threadMode;

    public PushReceiver() {
        this(0, 0, null);
    }

    public PushReceiver(int msgType) {
        this(msgType, 0, null);
    }

    public PushReceiver(int msgType, int pushType) {
        this(msgType, pushType, null);
    }

    /** With a null thread mode the message is given on the thread that delivers it. */
    public PushReceiver(int msgType, int pushType, ThreadMode threadMode) {
        this.msgType = msgType;
        this.pushType = pushType;
        this.threadMode = threadMode;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getPushType() {
        return pushType;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }

    public abstract void onMessage(byte[] body);
}
