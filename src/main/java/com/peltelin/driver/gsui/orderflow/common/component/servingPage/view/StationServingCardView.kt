/*
 * Fills a station card with the station name, departure time, an optional communication badge,
 * passenger rows and up to two action buttons. The constructor inflates the card layout into this
 * FrameLayout and caches its child views. initData then writes one StationData into them. It
 * clears the passenger and button containers first, so it can be called again to rebind. Each
 * button is styled by getButton according to the station's permit flag, and its click goes to a
 * StationButtonClickListener built from the button list, its index, this view and the data.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.util.DisplayUtil
import com.peltelin.driver.R
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.StringUtils
import kotlin.math.min

class StationServingCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Default colour for the departure time when the server sends none; passenger description
         * text also always uses it.
         */
        const val COLOR_BLACK = "#000000"
    }

    private val tvStationName: TextView
    private val tvTime: TextView
    internal val llCommunication: LinearLayout
    private val ivCommunication: ImageView
    private val tvCommunication: TextView
    internal val llPassenger: LinearLayout
    private val llButtons: LinearLayout

    /**
     * Null until setButtonActionListener is called; this class only stores it.
     */
    internal var actionListener: StationServingListAdapter.ButtonActionListener? = null

    fun setButtonActionListener(listener: StationServingListAdapter.ButtonActionListener) {
        actionListener = listener
    }

    init {
        // Must run before the lookups below, because every cached view comes from the inflated
        // layout.
        initView(context)
        
        tvStationName = findViewById(R.id.tv_station_name)
        tvTime = findViewById(R.id.tv_time)
        llCommunication = findViewById(R.id.ll_communication)
        ivCommunication = findViewById(R.id.iv_communication_icon)
        tvCommunication = findViewById(R.id.tv_communication_text)
        llPassenger = findViewById(R.id.ll_passenger)
        llButtons = findViewById(R.id.ll_buttons)
    }

    private fun initView(context: Context) {
        // Passing this as the root attaches the inflated card as a child of this FrameLayout.
        inflate(context, R.layout.layout_current_station_card, this)
    }

    /**
     * Binds one station's data, and can be called again to replace it. The passenger and button
     * containers are emptied before refilling, while the name, time and badge are simply
     * overwritten.
     */
    fun initData(data: OrderDetailResponse.StationData) {
        LoggerFacade.getLogger().info("StationServingCardView initData: $data")

        // 1. 初始化站点名
        tvStationName.text = data.stationName

        // 2. 初始化时间
        tvTime.text = StringUtils.colorize(
            data.departure_time?.text, data.departure_time?.color ?: COLOR_BLACK
        )

        // 3. 初始化交流位
        data.communication?.let { communication ->
            if (communication.text.isNullOrEmpty() && communication.icon.isNullOrEmpty()) {
                // The badge is hidden only when both text and icon are null or empty; either one
                // alone is enough to show it.
                llCommunication.visibility = GONE
            } else {
                llCommunication.visibility = VISIBLE
                tvCommunication.text = communication.text

                // 设置文字颜色
                if (!communication.textColor.isNullOrEmpty()) {
                    // Color.parseColor throws on a malformed string such as "red1". The text then
                    // keeps whatever colour it already had.
                    try {
                        val textColor = communication.textColor
                        tvCommunication.setTextColor(Color.parseColor(textColor))
                    } catch (e: Exception) {
                        LoggerFacade.getLogger().debug("ServingPageCardView", "沟通位颜色转换失败：$e")
                    }
                }

                // 设置背景颜色
                if (!communication.backColor.isNullOrEmpty()) {
                    // The background is mutated before tinting so the tint stays on this view and
                    // does not reach other views sharing the same drawable state.
                    try {
                        val backColor = Color.parseColor(communication.backColor)
                        val drawable = llCommunication.background
                        val wrappedDrawable = DrawableCompat.wrap(drawable)
                        val drawableCopy = wrappedDrawable.mutate()
                        DrawableCompat.setTint(drawableCopy, backColor)
                    } catch (e: Exception) {
                        LoggerFacade.getLogger().debug("ServingPageCardView", "沟通位背景颜色转换失败：$e")
                    }
                }

                // 加载图标
                if (communication.icon != null) {
                    // Loaded through the application context. Only a null icon hides the image
                    // view, so an empty string still reaches Glide and leaves the view visible.
                    Glide.with(DriverApplication.getInstance().applicationContext)
                        .load(communication.icon).centerCrop().into(ivCommunication)
                    ivCommunication.visibility = VISIBLE
                } else {
                    ivCommunication.visibility = GONE
                }
            }
        } ?: run {
            // A null communication object hides the badge, the same as empty content.
            llCommunication.visibility = GONE
        }

        // 4. 初始化乘客信息
        llPassenger.removeAllViews()

        // Entries whose text and remark are both null or empty are skipped, so no blank rows are
        // added.
        data.passengerInfoList?.forEach { info ->
            if (!info.text.isNullOrEmpty() || !info.remark.isNullOrEmpty()) {
                val inflater = LayoutInflater.from(context)
                // Inflated with attachToRoot false so the row gets llPassenger's layout params,
                // then added explicitly below.
                val tvView: View = inflater.inflate(
                    R.layout.layout_station_passenger_info_item, llPassenger, false
                )

                val tvDesc = tvView.findViewById<TextView>(R.id.tv_desc)
                val tvRemark = tvView.findViewById<TextView>(R.id.tv_remark)

                try {
                    // A null or malformed colour throws here, and the description keeps the
                    // layout's default colour.
                    val color = Color.parseColor(info.color)
                    tvDesc.setTextColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (!info.text.isNullOrEmpty()) {
                    tvDesc.visibility = VISIBLE
                    // Built as styled text in COLOR_BLACK at size 40 by StringUtils.
                    tvDesc.text = StringUtils.colorText(info.text, COLOR_BLACK, 40)
                } else {
                    tvDesc.visibility = GONE
                }

                if (!info.remark.isNullOrEmpty()) {
                    tvRemark.visibility = VISIBLE
                    tvRemark.text = info.remark
                } else {
                    tvRemark.visibility = GONE
                }

                llPassenger.addView(tvView)
            }
        }

        // A new listener is registered on every initData call. It is added after the passenger
        // rows, so the layout it observes includes them.
        llPassenger.viewTreeObserver.addOnGlobalLayoutListener(CardLayoutListener(this))

        // 5. 初始化按钮（最多两个）
        llButtons.removeAllViews()

        // A null list leaves the container empty but keeps its previous visibility. An empty list
        // hides it.
        data.buttons?.let { buttons ->
            if (buttons.size < 1) {
                llButtons.visibility = GONE
                return@let
            }
            llButtons.visibility = VISIBLE

            // Caps the button count at two; any extra buttons are not shown.
            val size = min(2, buttons.size)

            for (index in 0 until size) {
                val btnInfo = buttons[index]
                // Every button shares the station-wide permit flag, not a per-button one.
                val tvButton = getButton(
                    btnInfo.text, btnInfo.color, isStationPermit(data.isPermit)
                )
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                // With zero width and weights, index 0 gets weight 2 and index 1 gets weight 1.
                // Two buttons therefore split the width two thirds to one third, and a single
                // button fills the row.
                layoutParams.weight = 2 - index.toFloat()
                if (index == 1) {
                    // Only the second button gets the 18dp gap on its left.
                    layoutParams.leftMargin = DisplayUtil.dip2px(context, 18f)
                }

                // 设置按钮点击事件
                tvButton.setOnClickListener(
                    StationCardButtonClickListener(
                        buttons, index, this@StationServingCardView, data
                    )
                )

                llButtons.addView(tvButton, layoutParams)
            }
        }
    }
    
    /**
     * Builds a single-line, bold, centred button with white text on the default drawable. It is
     * then either greyed and disabled, or tinted with colorStr.
     */
    private fun getButton(text: String, colorStr: String?, isPermit: Boolean): TextView {
        val btn = TextView(context)
        btn.gravity = Gravity.CENTER
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_17))
        val padding = DisplayUtil.dip2px(context, 10f)
        btn.setPadding(padding, padding, padding, padding)
        btn.typeface = Typeface.DEFAULT_BOLD
        btn.ellipsize = TextUtils.TruncateAt.END
        btn.maxLines = 1
        btn.text = text
        btn.setTextColor(Color.WHITE)

        btn.background = ContextCompat.getDrawable(
            context, R.drawable.shape_station_single_btn_default
        )

        // When not permitted, colorStr is ignored: the background is tinted grey and clicks are
        // disabled.
        if (!isPermit) {
            val drawable = btn.background
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val drawableCopy = wrappedDrawable.mutate()
            DrawableCompat.setTint(
                drawableCopy, context.resources.getColor(R.color.color_BEBFC5)
            )
            btn.isEnabled = false
        } else {
            if (colorStr != null && colorStr.isNotEmpty()) {
                try {
                    val color = Color.parseColor(colorStr)
                    // Only an exact opaque white, such as "#FFFFFF", switches to the white
                    // drawable with black text. "#FFFFFE" would be tinted instead.
                    if (Color.WHITE == color) {
                        // 白色按钮：使用白色背景样式，文字改为黑色
                        btn.background = ContextCompat.getDrawable(
                            context, R.drawable.shape_station_single_btn_white
                        )
                        btn.setTextColor(Color.BLACK)
                    } else {
                        // 其他颜色：将背景着色为该颜色
                        val drawable = btn.background
                        val wrappedDrawable = DrawableCompat.wrap(drawable)
                        val drawableCopy = wrappedDrawable.mutate()
                        DrawableCompat.setTint(drawableCopy, color)
                    }
                } catch (e: Exception) {
                    // On a parse failure the button keeps the default drawable and white text.
                    LoggerFacade.getLogger().debug("ServingPageCardView", "颜色数据转换失败 $e")
                }
            }
        }
        return btn
    }
    
    /**
     * Only the value 1 counts as permitted; 0 or any other number disables the buttons.
     */
    private fun isStationPermit(i: Int): Boolean = i == 1
}
