/*
 * Finds views in a view tree by their class, for screens that build their views without ids.
 */
package com.peltelin.driver.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewFinder {

    private final View root;

    public ViewFinder(View root) {
        this.root = root;
    }

    /**
     * The first view of the given class (or a subclass) in the tree, root first, depth first;
     * null when there is none.
     */
    public <T extends View> T find(Class<T> viewClass) {
        return find(root, viewClass);
    }

    private static <T extends View> T find(View view, Class<T> viewClass) {
        if (view == null) {
            return null;
        }
        if (viewClass.isInstance(view)) {
            return viewClass.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), viewClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
