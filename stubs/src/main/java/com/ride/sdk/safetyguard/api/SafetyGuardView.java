/*
 * Stand-in for the maker's safety guard SDK (com.ride.sdk.safetyguard): the floating guard icon.
 * It shows the view model's icon and text, the text on the side changeTitleDirection gives
 * (1: right of the icon, 2: left of it), and keeps the app's parameters and event listener; no
 * guard service runs behind it.
 */
package com.ride.sdk.safetyguard.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ride.sdk.safetyguard.business.SafetyGuardViewInterface;

public class SafetyGuardView extends TextView {

    private int iconRes;

    ISceneParameters parameters;

    SafetyEventListener eventListener;

    public SafetyGuardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void update(SafetyGuardViewInterface.ViewModel viewModel) {
        iconRes = viewModel.iconRes;
        setText(viewModel.content);
        setTextColor(getResources().getColor(viewModel.colorRes));
        changeTitleDirection(1);
    }

    public void changeTitleDirection(int direction) {
        if (direction == 2) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
    }

    public void setParametersCallback(ISceneParameters parameters) {
        this.parameters = parameters;
    }

    public void setSceneEventListener(SafetyEventListener listener) {
        this.eventListener = listener;
    }
}
