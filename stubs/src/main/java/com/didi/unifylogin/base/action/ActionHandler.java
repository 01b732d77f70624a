/*
 * Stand-in for the sign-in SDK's action runner (com.didi.unifylogin.base.action): hands each
 * action of a passport answer, in order, to the action callback the app set.
 */
package com.didi.unifylogin.base.action;

import com.didi.unifylogin.base.net.LoginActionCallback;

import java.util.List;

public final class ActionHandler {

    private static volatile LoginActionCallback callback;

    private ActionHandler() {
    }

    public static void setCallback(LoginActionCallback actionCallback) {
        callback = actionCallback;
    }

    public static void handleActions(List<String> actions) {
        LoginActionCallback current = callback;
        if (actions == null || current == null) {
            return;
        }
        for (String action : actions) {
            current.onAction(action);
        }
    }
}
