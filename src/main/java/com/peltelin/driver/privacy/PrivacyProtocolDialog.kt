/*
 * Shows a modal dialog for a privacy protocol, with title, HTML body, optional update tips, two
 * links and refuse/accept buttons, and reports what the user does to a Callback. Callers use the
 * companion show, which builds the dialog, shows it and then reports shown or show-failed. The
 * constructor inflates the layout, wires the clicks and copies the protocol fields into the views,
 * keeping the two link URLs in fields. onCreate sizes the window. Link taps go through
 * onTextLinkClicked, and a button tap dismisses the dialog before calling refuse or confirm with
 * the same scene and protocol.
 */
package com.peltelin.driver.privacy

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View

import com.didi.sdk.tools.utils.SafeRunner
import com.peltelin.driver.R
import com.peltelin.driver.sdk.app.DeepLinkRouter
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.sdk.webview.WebviewLauncher
import com.peltelin.driver.sdk.widget.KfTextView

/**
 * Privacy Protocol Sign UI Dialog
 */
class PrivacyProtocolDialog(
    context: Context,
    private val scene: String,
    private val protocol: DeepLinkRouter.PrivacyProtocol,
    private val callback: Callback
) : Dialog(context, R.style.KfDialog), View.OnClickListener,
    KfTextView.OnLinkClickListener {
    /**
     * URL for the linkService tap, copied from the protocol in applyProtocolData; while it is
     * null, tapping that link does nothing.
     */
    private var linkUrl: String? = null
    private var linkPersonalUrl: String? = null

    init {
        setContentView(R.layout.dialog_privacy_protocol)
        findViewById<KfTextView>(R.id.linkService)!!.setOnClickListener(this)
        findViewById<KfTextView>(R.id.linkPersonal)!!.setOnClickListener(this)
        findViewById<KfTextView>(R.id.refuseBtn)!!.setOnClickListener(this)
        findViewById<KfTextView>(R.id.acceptBtn)!!.setOnClickListener(this)
        // Together these stop the back key and outside touches from closing the dialog, so it only
        // closes through the refuse or accept button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Must run after setContentView, because it looks up every view by id in the inflated
        // layout.
        applyProtocolData()
    }

    private fun applyProtocolData() {
        // Each text is written only when non-null and non-empty, so otherwise the layout's own
        // text stays; the link and button labels also skip whitespace-only values.
        protocol.title?.let {
            if (!StringUtils.isEmpty(it))
                findViewById<KfTextView>(R.id.titleView)!!.apply { text = it }
        }

        protocol.content?.let {
            if (!StringUtils.isEmpty(it)) {
                findViewById<KfTextView>(R.id.contentView)!!.apply{
                    setOnClickListener(this@PrivacyProtocolDialog)
                    // The content is parsed as HTML markup, so its tags become styled text instead
                    // of showing literally.
                    text = Html.fromHtml(it)
                }
            }
        }

        // The tips view is the only one whose visibility changes: it is made visible with the text
        // when tips are present and hidden completely (GONE) otherwise.
        if (!StringUtils.isEmpty(protocol.contentUpdateTips)) {
            findViewById<KfTextView>(R.id.tipsView)!!.apply {
                text = protocol.contentUpdateTips
                visibility = View.VISIBLE
            }
        } else
            findViewById<KfTextView>(R.id.tipsView)!!.visibility = View.GONE


        protocol.linkText?.let {
            if (it.isNotBlank()) {
                findViewById<KfTextView>(R.id.linkService)!!.apply {
                    text = it

                }
            }
        }

        // The URL is stored even when linkText was blank, so the link stays tappable under the
        // layout's default label.
        linkUrl = protocol.linkUrl

        protocol.linkPersonalText?.let {
            if (!it.isBlank()) {
                findViewById<KfTextView>(R.id.linkPersonal)!!.apply {
                    text= it

                }
            }
        }


        linkPersonalUrl = protocol.linkPersonalUrl

        protocol.negativeBtn?.let {
            if (!it.isBlank()) {
                findViewById<KfTextView>(R.id.refuseBtn)!!.apply {
                    text = it

                }
            }
        }


        protocol.positiveBtn?.let {
            if (!it.isBlank()) {
                findViewById<KfTextView>(R.id.acceptBtn)!!.apply {
                    text = it

                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window can be null, so sizing is skipped then; the width comes from a dimension
        // resource and the height is 400 dp converted with the system display metrics, e.g. 800 px
        // at density 2.0.
        window?.apply {
            attributes = attributes.apply {
                this.width = context.resources.getDimensionPixelSize(R.dimen._267_dp)
                this.height = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        400f,
                        Resources.getSystem().displayMetrics)
                        ).toInt()
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.linkService -> {
                if (linkUrl != null) {
                    // A null linkText is passed as "", which becomes the title for the in-app
                    // page.
                    onTextLinkClicked(protocol.linkText?:"", linkUrl!!)
                }
            }
            R.id.linkPersonal -> if (linkPersonalUrl != null) {
                onTextLinkClicked(protocol.linkPersonalText?:"", linkPersonalUrl!!)
            }
            R.id.refuseBtn -> {
                // Dismissing first means the dialog is already closed when the callback runs, even
                // if the callback throws or opens another dialog.
                dismiss()
                callback.onPrivacyProtocolRefuse(scene, protocol)
            }
            R.id.acceptBtn -> {
                dismiss()
                callback.onPrivacyDialogConfirm(scene, protocol)
            }
            else -> {

            }
        }

    }

    override fun onTextLinkClicked(linkText: String, linkUrl: String) {
        // Only the exact scene "app_local" opens PrivacyProtocolActivity; every other scene opens
        // the URL in the web view.
        if ("app_local" == scene) {
            PrivacyProtocolActivity.actionStart(context, linkUrl, linkText)
        } else {
            WebviewLauncher.launch(context, linkUrl, null)
        }
    }



    /**
     * show() triggers Shown and ShowFailed, and button taps trigger Confirm and Refuse; each call
     * gets the scene and protocol the dialog was built with.
     */
    interface Callback {
        fun onPrivacyDialogShown(scene: String, protocol: DeepLinkRouter.PrivacyProtocol)
        fun onPrivacyDialogShowFailed(scene: String, protocol: DeepLinkRouter.PrivacyProtocol)
        fun onPrivacyDialogConfirm(scene: String, protocol: DeepLinkRouter.PrivacyProtocol)
        fun onPrivacyProtocolRefuse(scene: String, protocol: DeepLinkRouter.PrivacyProtocol)
    }

    companion object {
        private const val logTag = "PrivacyProtocolDialog -> "

        /**
         * 显示隐私协议弹窗
         */
        fun show(
            context: Context?,
            scene: String,
            protocol: DeepLinkRouter.PrivacyProtocol,
            callback: Callback
        ): Boolean {
            return SafeRunner.runSafely(PrivacyProtocolDialogShowLambda(callback, scene, protocol, context))
        }
    }
}
