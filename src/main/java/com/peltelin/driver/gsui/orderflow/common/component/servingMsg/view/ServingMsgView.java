/*
 * Displays one line of message text from serving_msg_layout and switches it between VISIBLE and
 * GONE through the ServingMsgContract calls. Only the constructor that takes a container inflates
 * the layout. With a non-null container it inflates into that container and looks up msg_tv there.
 * With a null container it inflates into this LinearLayout itself. The standard view constructors
 * inflate nothing, so msgView stays null and show and hide do nothing.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingMsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.sdk.mvp.IView;

public class ServingMsgView extends LinearLayout implements ServingMsgContract, IView {
    /**
     * This stays null until init runs, which is why show and hide both check it.
     */
    private TextView msgView;
    private Context mContext;

    public ServingMsgView(Context context) {
        super(context);
    }

    public ServingMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServingMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ServingMsgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ServingMsgView(Context context, ViewGroup containView) {
        super(context);
        init(context, containView);
    }

    @Override
    public void show(String text) {
        if (msgView != null) {
            msgView.setVisibility(View.VISIBLE);
            // The view is made visible before its text is set, so a message shown after hide
            // appears again.
            msgView.setText(text);
        }
    }

    @Override
    public void hide() {
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    private void init(final Context context, ViewGroup containView) {
        if (null == containView) {
            init(context);
            return;
        }

        // The layout's children go into containView, so msg_tv is searched for there, and this
        // LinearLayout itself gets no children.
        inflate(context, R.layout.serving_msg_layout, containView);
        msgView = containView.findViewById(R.id.msg_tv);
    }

    /**
     * Only this path stores mContext, and it inflates into this view so that getView returns the
     * message layout.
     */
    private void init(final Context context) {
        mContext = context;
        inflate(context, R.layout.serving_msg_layout, this);
        msgView = findViewById(R.id.msg_tv);
    }

    @Override
    public View getView() {
        // This layout holds the inflated content only when no container was given.
        return this;
    }
}
