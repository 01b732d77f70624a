/*
 * Stand-in for Gallery of the maker's camera and gallery host, which is not in the repo: init
 * keeps the Application, whose files GalleryUtils puts new pictures in.
 */
package com.didichuxing.gallery;

import android.app.Application;

public final class Gallery {

    private static Application application;

    private Gallery() {
    }

    public static void init(Application app) {
        application = app;
    }

    static Application getApplication() {
        return application;
    }
}
