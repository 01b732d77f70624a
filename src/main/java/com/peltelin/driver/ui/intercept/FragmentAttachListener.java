/*
 * Told when an intercept page has been attached to its activity and its view is created.
 */
package com.peltelin.driver.ui.intercept;

public interface FragmentAttachListener {

    void onFragmentAttached(InterceptDialogFragment fragment);

    void onFragmentAttached(BaseInterceptDialogFragment fragment);
}
