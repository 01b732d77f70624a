/*
 * Stand-in for PushDriverSetting of the maker's push client (com.didi.sdk.push), which is not in
 * the repo: the driver app's push settings; the link is always enabled.
 */
package com.didi.sdk.push;

public class PushDriverSetting implements ISetting {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
