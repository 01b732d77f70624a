/*
 * Keeps the submit button enabled while at least one feedback option is checked. A newly checked
 * box enables it at once; after an uncheck, it stays enabled only if another box in the grid is
 * still checked.
 */
package com.didi.safety.god.ui;

import android.widget.Button;
import android.widget.CompoundButton;

import androidx.gridlayout.widget.GridLayout;

class FeedbackOptionListener implements CompoundButton.OnCheckedChangeListener {
    final FeedbackDialogController controller;
    final Button button;
    final GridLayout optionGrid;

    FeedbackOptionListener(FeedbackDialogController controller, Button button, GridLayout optionGrid) {
        this.controller = controller;
        this.button = button;
        this.optionGrid = optionGrid;
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        button.setEnabled(isChecked || controller.hasCheckedOption(optionGrid));
    }
}
