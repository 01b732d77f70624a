/*
 * The station order list's back key: closes the page (refreshing the get-on list and the order
 * detail) instead of leaving it to the activity.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.view.KeyEvent
import android.view.View

internal class RootKeyListener(private val fragment: OrderStationListFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
        fragment.closePage()
        return true
    }
}
