/*
 * Stand-in for GreatWallManager of the maker's GreatWall identity-check host, which is not in the
 * repo: init keeps the Application, which components started on their own run in; no check
 * procedure runs on the JVM.
 */
package com.didi.greatwall.business;

import android.app.Application;

public final class GreatWallManager {

    private static final GreatWallManager INSTANCE = new GreatWallManager();

    private Application application;

    private GreatWallManager() {
    }

    public static GreatWallManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
