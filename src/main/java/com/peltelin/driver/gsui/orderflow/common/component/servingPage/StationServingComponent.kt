/*
 * Puts the station serving page into the MVP base component by overriding its factories. They
 * build a StationServingPageView and a StationServingPresenter from the context, ignoring sid, and
 * bind hands the presenter to the view.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage

import android.content.Context
import android.view.ViewGroup

import com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter.StationServingPresenter
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.view.IStationServingView
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.view.StationServingPageView
import com.peltelin.driver.sdk.mvp.BaseComponent

class StationServingPageComponent : BaseComponent<IStationServingView, StationServingPresenter>() {

    override fun createView(context: Context, container: ViewGroup?, sid: String?): IStationServingView {
        return StationServingPageView(context)
    }

    override fun bind(view: IStationServingView?, presenter: StationServingPresenter?) {
        // If either object is missing, binding is skipped and the view has no presenter.
        if (view == null || presenter == null) {
            return
        }
        view.setPresenter(presenter)
    }

    override fun createPresenter(context: Context, sid: String?): StationServingPresenter {
        return StationServingPresenter(context)
    }

}
