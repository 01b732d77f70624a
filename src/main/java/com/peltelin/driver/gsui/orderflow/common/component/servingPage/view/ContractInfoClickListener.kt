/*
 * Opens the contract details of the station serving list in a web view when the contract area is
 * tapped. The URL is read from the list view at click time.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.text.TextUtils
import android.view.View
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.sdk.webview.WebviewLauncher

/**
 * 合同信息点击监听器
 * 
 * 处理合同信息区域的用户点击事件
 * 点击后会跳转到WebView显示合同详情页面
 * 
 * @property outer StationServingListView的外部实例引用
 */
internal class ContractInfoClickListener(private val outer: StationServingListView) : View.OnClickListener {
    
    /**
     * 处理合同信息区域的点击事件
     * 
     * @param v 被点击的合同信息View
     */
    override fun onClick(v: View?) {
        // 检查合同URL是否有效，如果有效则打开WebView显示合同详情
        if (!TextUtils.isEmpty(outer.contractInfo?.url)) {
            // Null or empty URLs never reach here; the page is launched with the application
            // context rather than the clicked view's.
            WebviewLauncher.launch(AppHelper.getContext(), outer.contractInfo?.url)
        }
    }
}
