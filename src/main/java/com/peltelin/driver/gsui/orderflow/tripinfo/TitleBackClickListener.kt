/*
 * The station order list's title back action: closes the page.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.view.View

internal class TitleBackClickListener(private val fragment: OrderStationListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.closePage()
    }
}
