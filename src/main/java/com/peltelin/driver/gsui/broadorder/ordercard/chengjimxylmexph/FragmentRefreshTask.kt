/*
 * A Runnable that, when run, asks DialogManager to dismiss the order card dialog fragment it was
 * built with.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.chengjimxylmexph

import com.peltelin.driver.sdk.util.DialogManager

internal class FragmentRefreshTask(private val  fragment:OrderCardDialogFragment): Runnable{

    override fun run() {
        DialogManager.getInstance().dismiss(fragment)
    }

}
