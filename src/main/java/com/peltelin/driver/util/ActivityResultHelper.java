/*
 * Hands an activity's result to the fragments it hosts, so a page inside the main screen (a web
 * page choosing a file, for one) gets the result of what it started through the activity.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
