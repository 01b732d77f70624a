/*
 * Stand-in for the sign-in SDK's tracking service: sends the event through EventTracker.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.utils.EventTracker;

public class LoginTrackServiceImpl implements LoginTrackService {

    @Override
    public void track(String event) {
        new EventTracker(event).send();
    }
}
