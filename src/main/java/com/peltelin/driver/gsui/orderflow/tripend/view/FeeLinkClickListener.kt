/*
 * Click listener behind the carpool page's fee card: a tap opens the card's detail URL in the
 * app's web view.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view

import android.view.View
import com.peltelin.driver.sdk.webview.WebviewLauncher

class FeeLinkClickListener(private val url: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        WebviewLauncher.launch(v!!.context, url)
    }

}
