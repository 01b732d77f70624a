/*
 * Replaces every URLSpan in text given to this view with a span that reports link clicks to a
 * listener. Non-null text passes through resolveLink before reaching the superclass. Each
 * replacement span reads the listener through a property reference when clicked, so it sees the
 * field's current value, which detaching clears.
 */
package com.peltelin.driver.sdk.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

open class KfTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * 该接口用于处理文本中内嵌Url的点击事件。
     */
    fun interface OnLinkClickListener {

        /**
         * 当文本中的链接被点击时回调。
         * @param linkText 被点击文本链接中的文字内容。
         * @param linkUrl 被点击文本链接中的Url。
         */
        fun onTextLinkClicked(linkText: String, linkUrl: String)
    }

    /**
     * Null text bypasses link resolution.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (text == null) {
            super.setText(text, type)
            return
        }

        val updatedText = resolveLink(text)
        super.setText(updatedText, type)
    }

    /**
     * Text without spans, or without any URLSpan, comes back unchanged; otherwise the result is a
     * builder holding the replaced spans.
     */
    private fun resolveLink(text: CharSequence): CharSequence {
        if (text !is Spanned) {
            return text
        }

        // 如果text中不存在URLSpan，可直接返回text
        val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
        if (urlSpans.isEmpty()) {
            return text
        }

        // 这里仅处理SpannableStringBuilder类型，其他类型先转为SpannableStringBuilder
        val updatedText = text as? SpannableStringBuilder ?: SpannableStringBuilder(text)
        // Positions come from the original text; swapping spans leaves the characters untouched,
        // so they stay valid even when updatedText is that same object.
        urlSpans.forEach { urlSpan ->
            val linkTextStartIndex = text.getSpanStart(urlSpan)
            val linkTextEndIndex = text.getSpanEnd(urlSpan)
            // 将URLSpan替换为KfUrlSpan
            val linkText = text.subSequence(linkTextStartIndex, linkTextEndIndex).toString()
            updatedText.removeSpan(urlSpan)
            // Inclusive-exclusive means text inserted at the link's start joins the link, while
            // text inserted at its end does not.
            updatedText.setSpan(
                KfUrlSpan(linkText, urlSpan.url, ::_linkClickListener),
                linkTextStartIndex,
                linkTextEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return updatedText
    }

    private var _linkClickListener: OnLinkClickListener? = null

    override fun onDetachedFromWindow() {
        _linkClickListener = null
        super.onDetachedFromWindow()
    }

    /**
     * 用于替换[URLSpan]的自定义类，实现点击链接回调文本内容。
     */
    private class KfUrlSpan(
        val linkText: String,
        linkUrl: String?,
        val getClickListener: () -> OnLinkClickListener?
    ) : URLSpan(linkUrl) {

        /**
         * A null url makes the click do nothing; without a listener, the default URLSpan handling
         * runs instead.
         */
        override fun onClick(widget: View) {
            url?.also { linkUrl ->
                getClickListener()?.onTextLinkClicked(linkText, linkUrl)
                    ?: super.onClick(widget)
            }
        }

        /**
         * Draws in the paint's link colour without an underline; super is not called.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
