/*
 * Shows the top header of a station serving page, with a shift number, a route text, a back button
 * and a wrapping row of tags. The constructor inflates the layout and looks up its views once, and
 * initData fills them from an OrderDetailResponse.HeaderInfo. The back button depends on
 * OrderControlHolder.OrderCache rather than on the header data, and each initData call rebuilds
 * the tag row from scratch.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.R
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.ui.FluidLayout

/**
 * 班线 Header
 */
class StationServingHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are assigned by initView during construction, so every later call can read them.
     */
    private lateinit var shiftText: TextView
    private lateinit var pathText: TextView
    private lateinit var backButton: ImageView
    private lateinit var tagLayout: FluidLayout

    init {
        this.initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_station_serving_page_header, this)
        shiftText = findViewById(R.id.tv_shift_no)
        pathText = findViewById(R.id.tv_path)
        backButton = findViewById(R.id.iv_back)
        tagLayout = findViewById(R.id.fluid_layout_tags)
    }

    fun initData(headerInfo: OrderDetailResponse.HeaderInfo?) {
        LoggerFacade.getInstance().info("StationServingHeaderView initData: $headerInfo")
        val cache: OrderCache = OrderCache.getInstance()

        // The back button is shown only when the cache reports no active order. Its click casts
        // the context to Activity, so the view must be inflated with an Activity context.
        if (!cache.hasServingOrder()) {
            backButton.visibility = VISIBLE
            backButton.setOnClickListener(OnClickListener { v: View? ->
                (getContext() as Activity).finish()
            })
        } else {
            backButton.visibility = GONE
        }

        // A null header returns after the back button is handled, leaving the shift, path and tags
        // as the layout or an earlier call left them.
        if (headerInfo == null)
            return

        if (headerInfo.shiftNo.isNullOrEmpty()) {
            shiftText.visibility = GONE
        } else {
            shiftText.visibility = VISIBLE
            shiftText.text = headerInfo.shiftNo
        }

        if (headerInfo.routeCounty.isNullOrEmpty()) {
            pathText.visibility = GONE
        } else {
            pathText.visibility = VISIBLE
            pathText.text = headerInfo.routeCounty
        }

        // Clearing before the empty check ensures an empty list leaves no tags from a previous
        // call.
        tagLayout.removeAllViews()

        if (headerInfo.shiftInfoList == null || headerInfo.shiftInfoList.isEmpty() || headerInfo.shiftInfoList.size <= 0) {
            tagLayout.visibility = GONE
            return
        }

        for (shiftInfo in headerInfo.shiftInfoList) {
            // An entry with neither icon nor desc adds no tag, and an entry with only one of them
            // shows just that child.
            if (shiftInfo.icon.isNullOrEmpty()
                && shiftInfo.desc.isNullOrEmpty())
                continue

            val tagView: View = FrameLayout.inflate(
                getContext(),
                R.layout.layout_station_shift_tag_item, null
            )
            val ivIcon: ImageView = tagView.findViewById(R.id.iv_tag_icon)
            val tvDesc: TextView = tagView.findViewById(R.id.tv_tag_desc)

            if (shiftInfo.icon.isNullOrEmpty()) {
                ivIcon.visibility = GONE
            } else {
                // The image load is tied to the application context, not to this view's Activity.
                Glide.with(DriverApplication.getInstance().applicationContext)
                    .load(shiftInfo.icon)
                    .centerCrop()
                    .into(ivIcon)
                ivIcon.visibility = VISIBLE
            }

            if (shiftInfo.desc.isNullOrEmpty()) {
                tvDesc.visibility = GONE
            } else {
                tvDesc.text = shiftInfo.desc
                tvDesc.visibility = VISIBLE
            }
            tagLayout.addView(tagView)
        }
        // The row is made visible even when every entry was skipped, for example two entries both
        // lacking icon and desc, which leaves it empty.
        tagLayout.visibility = VISIBLE
    }
}
