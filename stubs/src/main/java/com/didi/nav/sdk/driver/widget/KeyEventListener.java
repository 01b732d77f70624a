/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: hears
 * the keys and the back press of a navigation page; true means taken.
 */
package com.didi.nav.sdk.driver.widget;

import android.view.KeyEvent;

public interface KeyEventListener {
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onBackPressed();
}
