/*
 * Stand-in for the sign-in SDK's action service: runs the actions through ActionHandler.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.action.ActionHandler;

import java.util.List;

public class LoginActionServiceImpl implements LoginActionService {

    @Override
    public void handleActions(List<String> actions) {
        ActionHandler.handleActions(actions);
    }
}
