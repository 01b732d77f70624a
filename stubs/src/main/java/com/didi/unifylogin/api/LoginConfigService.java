/*
 * Stand-in for the sign-in SDK's configuration service (com.didi.unifylogin.api), found through
 * ServiceRegistry: which sign-in ways are on.
 */
package com.didi.unifylogin.api;

public interface LoginConfigService {

    boolean isOneKeyEnabled();

    boolean isOtherWayEnabled();
}
