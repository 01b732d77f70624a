/*
 * The thread a PushReceiver is given its messages on (MAIN: the main thread).
 */
package com.didi.sdk.dpush.thread;

public enum ThreadMode {
    MAIN
}
