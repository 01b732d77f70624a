/*
 * Shows one text label and styles it at runtime from color strings. The constructor inflates the
 * item layout into this LinearLayout and keeps its TextView. setTextAndStyle then sets the text,
 * the text color and a rounded white background with a thin colored border.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.nav.driving.sdk.util.DisplayUtils
import com.peltelin.driver.R

class LabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {
    private var textView: TextView
    init{
        val view =(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_text_lable_item, this, true)
        textView = view.findViewById<TextView>(R.id.tv_label)!!
    }


    /**
     * An empty or null msg returns before any styling, so the label keeps whatever text and
     * background it had before.
     */
    fun setTextAndStyle(msg: String?, bgColor:String?, textColor:String?){
        if (msg.isNullOrEmpty()) {
            return
        }
        textView.text = msg
        try {
            // A null or unparsable textColor throws here, and the catch falls back to black text.
            textView.setTextColor(Color.parseColor(textColor))
        } catch (e: Exception) {
            textView.setTextColor(Color.BLACK)
            e.printStackTrace()
        }
        val corner = DisplayUtils.dp2px(textView.context, 5f)
        val bgDrawable = GradientDrawable()
        bgDrawable.setColor(Color.WHITE)
        bgDrawable.cornerRadius = corner.toFloat();

        try {
            //设置边框
            bgDrawable.setStroke(DisplayUtils.dp2px(textView.context, 0.5f), Color.parseColor(bgColor))
            // Alpha 102 out of 255 applies to the whole drawable. It runs only when bgColor
            // parses, so the black fallback border keeps the drawable's default alpha.
            bgDrawable.alpha = 102
        }catch ( e: Exception){
            bgDrawable.setStroke(DisplayUtils.dp2px(textView.context, 0.5f), Color.BLACK)
            e.printStackTrace()
        }

        textView.background = bgDrawable
    }
}
