/*
 * Shows a fragment over the capture screen and removes it again, both allowed after state save.
 */
package com.didi.safety.god.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void addFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public static void removeFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
