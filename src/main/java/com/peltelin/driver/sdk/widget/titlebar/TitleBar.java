/*
 * The title bar BaseRawActivity puts above each screen's content: a back button on the left, the
 * title in the middle and an optional text button on the right. A button shows only when it has
 * something to do.
 */
package com.peltelin.driver.sdk.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

public class TitleBar extends FrameLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_bar, this);
        backView = findViewById(R.id.title_bar_back);
        titleView = findViewById(R.id.title_bar_title);
        rightView = findViewById(R.id.title_bar_right);
    }

    public void setTitleHasBack(String title, OnClickListener backListener) {
        setTitle(title, backListener, null, null);
    }

    public void setTitleHasBack(int titleRes, OnClickListener backListener) {
        setTitleHasBack(getContext().getString(titleRes), backListener);
    }

    public void setTitle(String title, OnClickListener backListener, String rightText, OnClickListener rightListener) {
        titleView.setText(title);
        backView.setOnClickListener(backListener);
        backView.setVisibility(backListener != null ? View.VISIBLE : View.GONE);
        rightView.setText(rightText);
        rightView.setOnClickListener(rightListener);
        rightView.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
    }

    public void setTitleName(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * One color fills the bar; several make a left-to-right gradient.
     */
    public void setTitleBackground(int[] colors) {
        if (colors.length == 1) {
            setBackgroundColor(colors[0]);
        } else {
            setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }
}
