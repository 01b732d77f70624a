/*
 * A SafetyGuardView that fills itself with a content string, icon and color at construction and
 * registers a parameters callback and a scene event listener built around this instance.
 * showCallConfirm opens a confirm dialog on the top activity, and CallConfirmListener uses the
 * package-private context, dialog and dialogShowing fields to close it and open the dialer.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.ride.sdk.safetyguard.api.SafetyGuardView;
import com.ride.sdk.safetyguard.business.SafetyGuardViewInterface;

/**
 * 司安卫士 View
 */

public class DriverSafetyGuardView extends SafetyGuardView {

    Context context;
    ConfirmDialog dialog;
    boolean dialogShowing;

    public DriverSafetyGuardView(Context context) {
        this(context, null);
    }

    public DriverSafetyGuardView(Context context, AttributeSet attrs) {
        // All shorter constructors pass through here, so the view model and both listeners are
        // always set up.
        this(context, attrs, 0);
    }

    public DriverSafetyGuardView(Context context,
                                 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        SafetyGuardViewInterface.ViewModel viewModel = new SafetyGuardViewInterface.ViewModel(
                getResources().getString(R.string.safety_center_content),
                R.drawable.icon_safety_guard,
                R.color.main_color);
        update(viewModel);

        setParametersCallback(new SafetySceneParameters(this));
        setSceneEventListener(new GuardSafetyEventListener(this));
    }

    final void showCallConfirm(@NonNull String number) {
        // Keeps a second tap from stacking dialogs; the flag is cleared only by
        // CallConfirmListener's submit or cancel.
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;

        // Built on the top activity rather than the stored context, so the dialog belongs to
        // whichever screen is in front.
        dialog = new ConfirmDialog(RawActivity.getTopActivity());
        dialog.show(number, null, null, false, new CallConfirmListener(this, number));

    }
}
