/*
 * Shows a protocol page inside a WebView. Callers go through actionStart, which packs the URL and
 * title into the intent; onCreate reads the URL back and loads it. Back presses walk the WebView's
 * history before closing the activity.
 */
package com.peltelin.driver.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.peltelin.driver.R

/**
* 网页显示协议详情页
*/
class PrivacyProtocolActivity : FragmentActivity() {
    companion object {
        /**
        * 协议url
        */
        private const val URL = "url"
        /**
        * 页面标题
        */
        private const val PAGE_TITLE = "pageTitle"
        /**
        * 页面启动入口
        */
        fun actionStart(context : Context, url : String, pageTitle : String) {
            // Both extras use the private key constants above, which onCreate reads back.
            context.startActivity(Intent(context, PrivacyProtocolActivity::class.java).putExtra(URL, url).putExtra(PAGE_TITLE, pageTitle))
        }
    }

    /**
     * The lint warning is suppressed because the page runs with JavaScript enabled below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_privacy_web)
        findViewById<TextView>(R.id.layout_top_middle)!!.text = intent.getStringExtra(PAGE_TITLE) ?: getString(R.string.privacy_web_page_title)
        findViewById<View>(R.id.layout_top_back)!!.setOnClickListener { onBackPressed() }
        findViewById<WebView>(R.id.web_page)!!.let {
            // The wide viewport plus overview mode fit the page to the screen width, and zoom lets
            // the reader enlarge small text.
            it.settings.apply {
                javaScriptEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true //设置webview推荐使用的窗口
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
            }
            it.webViewClient = PrivacyProtocolWebViewClient(this)
            // The URL comes from the extra written by actionStart.
            it.loadUrl(intent.getStringExtra(URL)!!)
        }

    }

    /**
     * Links followed inside the protocol page are undone one by one, so a single back press
     * doesn't close the activity.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.web_page)!!.canGoBack()) {
            findViewById<WebView>(R.id.web_page)!!.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
