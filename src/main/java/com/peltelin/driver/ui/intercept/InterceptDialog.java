/*
 * Callbacks of the intercept dialogs.
 */
package com.peltelin.driver.ui.intercept;

public interface InterceptDialog {

    /**
     * Told which button of the page was clicked: its type, scheme type and key.
     */
    interface OnButtonClickListener {
        void onClick(int buttonType, int schemeType, String key);
    }
}
