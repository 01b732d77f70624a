/*
 * Notified with the Fragment each time one is added or removed.
 */
package com.sdk.poibase;

import androidx.fragment.app.Fragment;

public interface FragmentListener {

    void onFragmentAdded(Fragment fragment);

    void onFragmentRemoved(Fragment fragment);

}
