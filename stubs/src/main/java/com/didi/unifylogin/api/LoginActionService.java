/*
 * Stand-in for the sign-in SDK's action service (com.didi.unifylogin.api), found through
 * ServiceRegistry: runs the actions of a passport answer.
 */
package com.didi.unifylogin.api;

import java.util.List;

public interface LoginActionService {

    void handleActions(List<String> actions);
}
