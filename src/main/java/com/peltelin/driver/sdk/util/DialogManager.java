/*
 * Shows and removes the app's dialog fragments through their fragment manager, allowing state
 * loss, so a page can be shown or closed from a callback that arrives after onSaveInstanceState.
 */
package com.peltelin.driver.sdk.util;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private WeakReference<Fragment> page;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Shows the dialog under its class name as tag. */
    public void show(FragmentManager manager, DialogFragment dialog) {
        show(manager, dialog.getClass().getName(), dialog);
    }

    public void show(FragmentManager manager, String tag, DialogFragment dialog) {
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /** Closes the dialog shown under tag; one already gone or leaving is left alone. */
    public void remove(DialogFragment dialog, String tag) {
        if (dialog.isAdded() && !dialog.isRemoving() && tag != null && tag.equals(dialog.getTag())) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void dismiss(DialogFragment dialog) {
        remove(dialog, dialog.getTag());
    }

    /** Closes a page fragment shown over its activity, as a dialog is closed. */
    public void popFragment(Fragment fragment) {
        if (fragment.isAdded() && !fragment.isRemoving()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The page now in front; dialogs of that page go through its fragment manager.
     */
    public void register(Fragment page) {
        this.page = new WeakReference<>(page);
    }

    @Nullable
    public Fragment getPage() {
        return page == null ? null : page.get();
    }
}
