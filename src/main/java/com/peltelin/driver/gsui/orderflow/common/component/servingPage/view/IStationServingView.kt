/*
 * Contract the station serving presenter uses to drive its view: the presenter is handed over
 * through setPresenter, and order detail arrives through refreshView.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter.IStationServingPresenter
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse
import com.peltelin.driver.sdk.mvp.IView

interface IStationServingView : IView {
    fun refreshView(data: OrderDetailResponse.OrderDetail)

    fun setPresenter(presenter: IStationServingPresenter)
}
