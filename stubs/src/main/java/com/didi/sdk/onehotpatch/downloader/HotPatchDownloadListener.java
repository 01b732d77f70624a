/*
 * Stand-in for HotPatchDownloadListener of the maker's hot-patch host, which is not in the repo:
 * the listener the dynamic-module manager calls when a patch has been downloaded. No patch is
 * downloaded here, so it is never called.
 */
package com.didi.sdk.onehotpatch.downloader;

import android.app.Application;

public class HotPatchDownloadListener {

    private final Application application;

    public HotPatchDownloadListener(Application application) {
        this.application = application;
    }
}
