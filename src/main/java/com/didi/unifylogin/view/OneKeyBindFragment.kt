/*
 * Turns the one-key login screen into a one-key phone-bind screen. It reuses the parent's layout
 * and flow, then overrides it step by step: new title and button text, a hidden problem entry, and
 * only the agreement clauses the parent adds itself. It also swaps in bind-specific click
 * listeners, reports the one-key bind state, and switches the shared messenger into bind mode
 * under the third-party one-key bind scene.
 */
package com.didi.unifylogin.view

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.utils.LoginState

class OneKeyBindFragment : OneKeyLoginFragment() {

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View {
        val view = super.initView(inflater, container)
        return view
    }

    override fun updateView() {
        // The parent runs first, so every change below overrides what it has just set.
        super.updateView()
        titleBar.setLogoShow(false)
        titleBar.setTitle(requireContext().getString(R.string.login_unify_one_key_bind_title))
        titleBar.setTitleStyle(context, 3, 30f)
        titleBar.setSubTitle(requireContext().getString(R.string.login_unify_one_key_bind_subtitle))

        mBottomView?.visibility = View.VISIBLE
        mNewProblemWay.visibility = View.GONE
        mProblemIcon?.visibility = View.GONE
        mNewPhoneWay.text = requireContext().getString(R.string.login_unify_one_key_bind_other_phone)

        confirmButton.setBtnText(requireContext().getString(R.string.login_unify_one_key_bind_btn_text))

        messenger?.bindMode = true
        // Both the bind flag and the scene are set on each updateView, so later steps read bind
        // mode.
        messenger.scene = LoginScene.SCENE_THIRD_ONE_BIND_LOGIN
    }

    override fun setOtherClause(textSpannedLaw: SpannableStringBuilder?) {
        // 去掉其他协议
        textSpannedLaw?.clear()
        // Clearing first means the parent receives an empty builder; a null builder skips the
        // clear and is passed on as null.
        super.setOtherClause(textSpannedLaw)
    }

    override fun initListener() {
        super.initListener()
        // These are set after super.initListener, so they replace the parent's listeners on the
        // same views.
        mNewPhoneWay.setOnClickListener(NewPhoneWayListener(this))
        confirmButton.setOnClickListener(ConfirmListener(this))
    }

    override fun getNowState(): LoginState {
        return LoginState.STATE_THIRD_ONE_KEY_BIND
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
