/*
 * Maps intercept-dialog button clicks onto two callbacks.
 */
package com.peltelin.driver.gsui.config

import com.peltelin.driver.ui.intercept.InterceptDialog

/**
 * The constructor takes the second action before the first, so swapping the arguments swaps the
 * buttons.
 */
class InterceptButtonListener(
    private val secondAction: () -> Unit,
    private val firstAction: () -> Unit
) : InterceptDialog.OnButtonClickListener {
    /**
     * buttonType and key are not used.
     */
    override fun onClick(buttonType: Int, schemeType: Int, key: String?) {
        // Scheme type 1 (the positive button) runs the first action, 2 (the negative button) the
        // second; others are ignored.
        when (schemeType) {
            1 -> firstAction()
            2 -> secondAction()
        }
    }
}
