/*
 * Stand-in for ThreadMode of the maker's dpush client, which is not in the repo: the thread a
 * PushReceiver is given its messages on (MAIN: the main thread).
 */
package com.didi.sdk.dpush.thread;

public enum ThreadMode {
    MAIN
}
