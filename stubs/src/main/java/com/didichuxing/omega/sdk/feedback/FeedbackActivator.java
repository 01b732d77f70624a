/*
 * Stand-in for the maker's feedback SDK (Omega feedback): start keeps the app; the feedback entry
 * it would add is a host screen.
 */
package com.didichuxing.omega.sdk.feedback;

import android.app.Application;

public final class FeedbackActivator {

    private static volatile Application application;

    private FeedbackActivator() {
    }

    public static void start(Application app) {
        application = app;
    }

    public static boolean isStarted() {
        return application != null;
    }
}
