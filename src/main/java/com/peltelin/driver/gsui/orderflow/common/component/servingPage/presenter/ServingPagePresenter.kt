/*
 * The station serving page as the travel page's controllers see it: their Listener hears each
 * button bundle through onCallback.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter

import android.os.Bundle

interface ServingPagePresenter {
    interface Listener : IStationServingPresenter.ButtonClickListener {
        fun onCallback(bundle: Bundle)

        override fun onButtonClick(bundle: Bundle) = onCallback(bundle)
    }
}
