/*
 * Routes order broadcasts to its OrderListFragment: a passenger cancellation or a successful grab
 * reloads the list, and a route change either closes the fragment or shows a dialog.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peltelin.driver.sdk.util.DialogManager

internal class OrderListFragmentReceiver(private val fragment: OrderListFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Any action not listed falls through and is ignored.
        when (action) {
            "action_order_cancel_by_passenger", "action_order_grab_success" -> fragment.refreshOrderList()
            "action_order_change_route" -> {
                // Closing happens only when the state equals "finish_now" exactly; any other
                // state, including null, shows the dialog instead.
                if (fragment.mFinishType == "finish_now") {
                    fragment.closePage()
                } else {
                    DialogManager.getInstance().popFragment(fragment)
                }
            }
        }
    }
}
