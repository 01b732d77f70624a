/*
 * The trip-end pages' bottom bar: a primary and a secondary button side by side. A page sets each
 * button's text and listener, then a style: 0 hides the bar, 2 shows only the primary button and
 * 3 shows both.
 */
package com.peltelin.driver.gsui.orderflow.tripend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.peltelin.driver.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BottomButtonsView extends LinearLayout {

    /**
     * There is no style 1; setStyle treats any value other than 0 and 3 as it does 2.
     */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_PRIMARY = 2;
    public static final int STYLE_BOTH = 3;

    @IntDef({STYLE_NONE, STYLE_PRIMARY, STYLE_BOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    private final TextView secondaryButton;
    private final TextView primaryButton;

    public BottomButtonsView(Context context) {
        this(context, null);
    }

    public BottomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The secondary button is added first, so it sits on the left; both have weight 1 and
        // split the width equally when both show.
        secondaryButton = addButton(context, R.id.trip_end_btn_secondary);
        primaryButton = addButton(context, R.id.trip_end_btn_primary);
        // The bar starts hidden until a page sets a style.
        setStyle(STYLE_NONE);
    }

    private TextView addButton(Context context, int id) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        // Each button is at least the trip-end button height, even with little or no text.
        button.setMinHeight(getResources().getDimensionPixelSize(R.dimen.trip_end_button_height));
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * The text is a string resource id, not a literal string.
     */
    public void setPrimaryButton(@StringRes int text, View.OnClickListener listener) {
        primaryButton.setText(text);
        primaryButton.setOnClickListener(listener);
    }

    public void setSecondaryButton(@StringRes int text, View.OnClickListener listener) {
        secondaryButton.setText(text);
        secondaryButton.setOnClickListener(listener);
    }

    public void setStyle(@Style int style) {
        // For STYLE_PRIMARY the bar and primary button show while the secondary is gone, so the
        // primary alone fills the width; for STYLE_BOTH all three show; for STYLE_NONE the bar and
        // primary hide and the secondary stays gone.
        setVisibility(style == STYLE_NONE ? GONE : VISIBLE);
        primaryButton.setVisibility(style == STYLE_NONE ? GONE : VISIBLE);
        secondaryButton.setVisibility(style == STYLE_BOTH ? VISIBLE : GONE);
    }
}
