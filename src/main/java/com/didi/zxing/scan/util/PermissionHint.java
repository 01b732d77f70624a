/*
 * A banner over the top of a scan page that says why the camera permission is asked for. show
 * puts it up after a delay (so a quick answer to the system's dialog shows no banner), and hide
 * takes it down or stops it from coming up.
 */
package com.didi.zxing.scan.util;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class PermissionHint {
    private final ViewGroup parent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout hintView;
    private Runnable pending;

    public PermissionHint(ViewGroup parent) {
        this.parent = parent;
    }

    public void show(@StringRes final int title, @StringRes final int desc, long delayMs) {
        hide();
        pending = new Runnable() {
            @Override
            public void run() {
                hintView = new LinearLayout(parent.getContext());
                hintView.setOrientation(LinearLayout.VERTICAL);
                hintView.setBackgroundColor(Color.WHITE);
                int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
                hintView.setPadding(padding, padding, padding, padding);
                hintView.addView(text(title, 16));
                hintView.addView(text(desc, 14));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                parent.addView(hintView, params);
            }
        };
        handler.postDelayed(pending, delayMs);
    }

    public void hide() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        if (hintView != null) {
            parent.removeView(hintView);
            hintView = null;
        }
    }

    public boolean isShowing() {
        return hintView != null;
    }

    private TextView text(@StringRes int res, int sizeSp) {
        TextView view = new TextView(parent.getContext());
        view.setText(res);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
