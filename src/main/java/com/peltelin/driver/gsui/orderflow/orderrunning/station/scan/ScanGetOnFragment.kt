/*
 * Shows the get-on scan page as a fragment built on BaseScanFragment. Creating the view inflates
 * the layout, wires the complete button and back-key handling, and then asks the presenter to load
 * the passenger list, which the base class shows through the adapter returned here. Tapping
 * complete dismisses the page through DialogManager and then sends a local broadcast so the get-on
 * list reloads.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.DialogManager
import com.peltelin.driver.ui.BaseRecyclerAdapter

class ScanGetOnFragment : BaseScanFragment() {

    private lateinit var mLlCompleteBtn: View

    override fun onCreateViewImpl(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_station_scan_get_on, null)
        initView(view)
        (mPresenter as ScanGetOnPresenter).refreshPassengerList()
        LoggerFacade.getInstance().debug(TAG, "--->>> onCreateViewImpl")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so taps on empty areas do not reach views beneath
        // this page.
        view.isClickable = true
    }

    override fun initView(view: View) {
        super.initView(view)

        mLlCompleteBtn = view.findViewById<View>(R.id.ll_complete_btn)!!
        mLlCompleteBtn.setOnClickListener { closePage() }

        // The root must be focusable and hold focus, or its key listener gets no back-key events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener)
    }

    override fun onCreatePassengerListAdapter(): BaseRecyclerAdapter<Passenger, *> =
            ScanPassengerListAdapter()

    // Closes this page and tells the get-on list to reload
    private fun closePage() {
        DialogManager.getInstance().popFragment(this@ScanGetOnFragment)
        val intent = Intent("action_get_on_list_refresh")
        LocalBroadcastManager.getInstance(DriverApplication.getInstance() as Context)
                .sendBroadcast(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "ScanGetOnFragment"

        @JvmStatic
        fun newInstance(): ScanGetOnFragment = ScanGetOnFragment()
    }
}
