/*
 * A component's view side: whatever it is, it hands back the Android view to put on screen.
 */
package com.peltelin.driver.sdk.mvp;

import android.view.View;

public interface IView {
    View getView();
}
