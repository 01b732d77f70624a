/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): the container a web
 * page runs in, as the app's web view classes call it.
 */
package com.didi.onehybrid.container;

import android.app.Activity;

public interface chengjimqhggn {

    Activity getActivity();

    FusionWebView getWebView();

    Object getExportModuleInstance(Class moduleClass);

    chengjirescukmte getUpdateUIHandler();
}
