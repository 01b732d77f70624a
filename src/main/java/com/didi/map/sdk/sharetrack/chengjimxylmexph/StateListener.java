/*
 * Listener told of a boolean state change together with a chengjiolyjs value.
 */
package com.didi.map.sdk.sharetrack.chengjimxylmexph;

import com.didi.common.navigation.data.chengjiolyjs;

public interface StateListener {

    void onChanged(boolean state, chengjiolyjs overlays);
}
