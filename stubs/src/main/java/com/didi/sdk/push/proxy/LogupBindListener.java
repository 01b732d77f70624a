/*
 * Stand-in for LogupBindListener of the maker's push client (com.didi.sdk.push.proxy), which is not
 * in the repo: told when the log upload channel is bound to the push link.
 */
package com.didi.sdk.push.proxy;

public interface LogupBindListener {
    void onBind(boolean bound);
}
