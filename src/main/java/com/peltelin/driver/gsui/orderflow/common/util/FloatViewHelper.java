/*
 * Adds and removes a small empty View as an overlay window through the system WindowManager, gated
 * by the driver_float_view_toggle config switch.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.gsui.base.AppHelper;

public final class FloatViewHelper {
    private FloatViewHelper() {
    }

    /**
     * Returns null when the switch is off or the SDK level is above 24, so callers must handle
     * null. Otherwise a new View is returned even if addView throws: the exception is only logged,
     * and the view stays unattached.
     */
    public static View createFloatView(Context context) {
        if (!ConfigFacade.getInstance().isSwitchOn("driver_float_view_toggle") || Build.VERSION.SDK_INT > 24) {
            return null;
        }
        View view = null;
        try {
            view = new View(context);
            WindowManager windowManager = (WindowManager) AppHelper.getContext().getSystemService("window");
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = 2005;
            layoutParams.format = -3;
            layoutParams.gravity = 53;
            layoutParams.flags = 56;
            // Width and height both come from float_view_width, so the overlay is square.
            layoutParams.width = AppHelper.getContext().getResources().getDimensionPixelSize(R.dimen.float_view_width);
            layoutParams.height = AppHelper.getContext().getResources().getDimensionPixelSize(R.dimen.float_view_width);
            windowManager.addView(view, layoutParams);
        } catch (Exception e) {
            LoggerFacade.getInstance().getLogger().verbose(e.toString());
        }
        return view;
    }

    public static void removeFloatView(View view) {
        // Only the switch is checked here, not the SDK level. A null view is skipped, and a
        // failing removeView produces nothing beyond a log line.
        if (!ConfigFacade.getInstance().isSwitchOn("driver_float_view_toggle")) {
            return;
        }
        try {
            if (view != null) {
                ((WindowManager) AppHelper.getContext().getSystemService("window")).removeView(view);
            }
        } catch (Exception e) {
            LoggerFacade.getInstance().getLogger().verbose(e.toString());
        }
    }
}
