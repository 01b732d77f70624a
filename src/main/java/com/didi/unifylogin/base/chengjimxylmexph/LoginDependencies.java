/*
 * Keeps one process-wide net provider, session holder and action callback in static fields, so any
 * code can reach them without passing them along. Nothing is set by default, so each getter
 * returns null until its setter has run.
 */
package com.didi.unifylogin.base.chengjimxylmexph;

import com.didi.unifylogin.base.net.LoginActionCallback;
import com.didi.unifylogin.base.net.NetProvider;

public class LoginDependencies {

    private static NetProvider netProvider;

    private static com.didi.unifylogin.base.session.SessionHolder sessionHolder;

    private static LoginActionCallback actionCallback;

    public static NetProvider getNetProvider() {
        return netProvider;
    }

    /**
     * A later call replaces the value for every caller, since there is only the one static field.
     */
    public static void setNetProvider(NetProvider netProvider) {
        LoginDependencies.netProvider = netProvider;
    }

    public static com.didi.unifylogin.base.session.SessionHolder getSessionHolder() {
        return sessionHolder;
    }

    public static void setSessionHolder(com.didi.unifylogin.base.session.SessionHolder sessionHolder) {
        LoginDependencies.sessionHolder = sessionHolder;
    }

    public static LoginActionCallback getActionCallback() {
        return actionCallback;
    }

    public static void setActionCallback(LoginActionCallback actionCallback) {
        LoginDependencies.actionCallback = actionCallback;
    }
}
