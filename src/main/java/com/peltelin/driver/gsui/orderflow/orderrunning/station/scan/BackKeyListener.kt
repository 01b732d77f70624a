/*
 * The scan page's back key: swallowed, so the page closes only through its own button.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.view.KeyEvent
import android.view.View

object BackKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
