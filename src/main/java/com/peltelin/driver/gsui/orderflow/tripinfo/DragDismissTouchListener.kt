/*
 * Closes the owning dialog fragment after a vertical swipe, keeping the touch-down and release Y
 * positions in the fragment between events.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

// Dismisses the dialog when the finger moved more than 200px vertically between down and up.
internal class DragDismissTouchListener(private val fragment: OrderListDialogFragment) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            // Returning true claims the gesture so the later UP event reaches this listener.
            MotionEvent.ACTION_DOWN -> {
                fragment.setDownY(event.rawY)
                return true
            }
            MotionEvent.ACTION_UP -> {
                fragment.setCurrentY(event.rawY)
                // Direction is ignored: down at 500 and up at 250 gives 250, so it dismisses.
                if (abs(fragment.getCurrentY() - fragment.getDownY()) > 200) {
                    fragment.dismiss()
                }
                return true
            }
            else -> {
                return false
            }
        }
    }
}
