/*
 * A dialog with a content area, filled by subclasses through setContentLayout, and up to three
 * buttons below it (left, center, right), each hidden until it is given a text.
 */
package com.peltelin.driver.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.ui.DialogHelper;

/**
 * A Dialog built on one shared layout. Subclasses put their own view into its content area with
 * setContentLayout, and callers fill the left, center and right buttons through three setters that
 * all go through one helper. show also registers the dialog with DialogHelper, so
 * DialogHelper.dismissAll can close it, and a dismiss drops it from that list.
 */
public class BaseDialog extends Dialog {

    protected final TextView leftButton;
    protected final TextView centerButton;
    protected final TextView rightButton;

    public BaseDialog(Context context) {
        super(context);
        // The layout has to be set before the findViewById calls below, or they would find nothing
        // and the final button fields would be null.
        setContentView(R.layout.base_dialog_layout);
        leftButton = findViewById(R.id.base_dialog_left);
        centerButton = findViewById(R.id.base_dialog_center);
        rightButton = findViewById(R.id.base_dialog_right);
    }

    protected void setContentLayout(int layoutId) {
        ViewGroup content = findViewById(R.id.base_dialog_content);
        // Clearing first makes each call replace the earlier content instead of stacking below it.
        // The third inflate argument, true, attaches the inflated views to content.
        content.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, content, true);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setButton(leftButton, text, listener);
    }

    public void setCenterButton(String text, View.OnClickListener listener) {
        setButton(centerButton, text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setButton(rightButton, text, listener);
    }

    /**
     * Any call shows the button and makes it clickable, even with a null text or listener, and
     * nothing here hides it again.
     */
    private static void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setClickable(true);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        DialogHelper.getInstance().add(this);
    }
}
