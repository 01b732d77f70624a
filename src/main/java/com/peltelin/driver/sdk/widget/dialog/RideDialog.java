/*
 * The app's dialogs' shared kinds: the icon a ConfirmDialog's message goes with.
 */
package com.peltelin.driver.sdk.widget.dialog;

public final class RideDialog {

    private RideDialog() {
    }

    /** The icon shown beside a dialog's message. */
    public enum IconType {
        INFO(android.R.drawable.ic_dialog_info);

        final int iconRes;

        IconType(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
