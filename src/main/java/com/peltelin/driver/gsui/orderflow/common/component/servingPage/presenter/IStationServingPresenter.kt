/*
 * What the station serving page's views ask of their presenter: the page actions, the location
 * check, the station buttons and the refresh. A tap on the all-orders label opens the all-orders
 * page. The button listener gets each station change as a bundle.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter

import android.os.Bundle
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse

interface IStationServingPresenter {
    fun openAllOrdersPage()

    fun goToScanFusionPage()

    fun goToHomePage()

    fun checkLocationPermission()

    fun setButtonClickListener(listener: ButtonClickListener?)

    fun onButtonClick(changeType: Int)

    fun refreshView(data: OrderDetailResponse.OrderDetail)

    fun onAllOrdersClick() = openAllOrdersPage()

    /**
     * The page controller's name for setButtonClickListener.
     */
    fun setListener(listener: ServingPagePresenter.Listener?) = setButtonClickListener(listener)

    interface ButtonClickListener {
        fun onButtonClick(bundle: Bundle)
    }
}
