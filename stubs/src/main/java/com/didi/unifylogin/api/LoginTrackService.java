/*
 * Stand-in for the sign-in SDK's tracking service (com.didi.unifylogin.api), found through
 * ServiceRegistry: sends an analytics event.
 */
package com.didi.unifylogin.api;

public interface LoginTrackService {

    void track(String event);
}
