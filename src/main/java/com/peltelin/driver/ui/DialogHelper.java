/*
 * Keeps the app's dialogs that are on screen, so that a closing screen can take them all down
 * (MainActivity does so in onDestroy). A dialog leaves the list when it is dismissed.
 */
package com.peltelin.driver.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class DialogHelper {
    private final List<Dialog> showing = new ArrayList<>();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void add(final Dialog dialog) {
        if (showing.contains(dialog)) {
            return;
        }
        showing.add(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                showing.remove(dialog);
            }
        });
    }

    public void dismissAll() {
        for (Dialog dialog : new ArrayList<>(showing)) {
            dialog.dismiss();
        }
        showing.clear();
    }

    private static final class Holder {
        static final DialogHelper INSTANCE = new DialogHelper();
    }
}
