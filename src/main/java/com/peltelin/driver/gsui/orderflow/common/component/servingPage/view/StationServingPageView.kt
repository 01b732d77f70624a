/*
 * The station serving page: the header above the station list, whose own header row is the
 * contract banner. The presenter goes to the list, which sends it the taps, and each order detail
 * refreshes the header, the banner and the stations.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter.IStationServingPresenter
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse

class StationServingPageView(context: Context) : LinearLayout(context), IStationServingView {

    private val headerView = StationServingHeaderView(context)
    private val listView = StationServingListView(context)

    init {
        orientation = VERTICAL
        addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun getView(): View = this

    override fun setPresenter(presenter: IStationServingPresenter) = listView.setPresenter(presenter)

    override fun refreshView(data: OrderDetailResponse.OrderDetail) {
        headerView.initData(data.headerInfo)
        listView.initListHeaderData(data.contractInfo)
        listView.initListData(data.stationDetail)
    }
}
