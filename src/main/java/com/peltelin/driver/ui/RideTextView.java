/*
 * The app's text view, used in the settings screens' layouts for their rows and states.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RideTextView extends AppCompatTextView {

    public RideTextView(Context context) {
        super(context);
    }

    public RideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
