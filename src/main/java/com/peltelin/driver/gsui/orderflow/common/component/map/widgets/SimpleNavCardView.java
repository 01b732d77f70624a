/*
 * A LinearLayout card that inflates gopick_titlebar_layout into itself and shows a "from" address
 * row, a "to" address row and a navigation button area. Each setter shows or hides its part
 * depending on whether the string is empty. On the first attach to a window where
 * StatusBarUtil.needsTopMargin() is true, it pushes the card below the status bar with a top
 * margin.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.StatusBarUtil;

public class SimpleNavCardView extends LinearLayout {
    /**
     * Set once the status-bar margin has been written and never cleared, so later attaches skip
     * the margin step.
     */
    boolean topMarginApplied;
    private TextView fromText;
    private ImageView imgFrom;
    private TextView toText;
    private ImageView imgTo;
    private ViewGroup naviLayout;
    private TextView startNaviText;
    private ViewGroup naviButton;
    private View divider;

    public SimpleNavCardView(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SimpleNavCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        initViews(context);
    }

    /**
     * Inflates the same layout as the one-argument constructor; the extra arguments play no part
     * in building the card.
     */
    public SimpleNavCardView(Context context, ViewGroup navigationRoot, String parentReference) {
        super(context);
        initViews(context);
    }

    /**
     * An empty address hides the text and its icon together, and the old text stays in the hidden
     * TextView.
     */
    public void setFromAdd(String from) {
        if (!StringUtils.isEmpty(from)) {
            fromText.setText(from);
            fromText.setVisibility(VISIBLE);
            imgFrom.setVisibility(VISIBLE);
        } else {
            fromText.setVisibility(GONE);
            imgFrom.setVisibility(GONE);
        }
    }

    public void setToAdd(String to) {
        // Text and icon share one visibility rule, so they always show or hide together; the text
        // is still set when it is empty.
        toText.setVisibility(StringUtils.isEmpty(to) ? GONE : VISIBLE);
        imgTo.setVisibility(StringUtils.isEmpty(to) ? GONE : VISIBLE);
        toText.setText(to);

    }

    /**
     * An empty label hides the divider along with the navigation area, so no stray separator is
     * left; the previous label text is kept.
     */
    public void setNaviText(String text) {
        if (StringUtils.isEmpty(text)) {
            divider.setVisibility(GONE);
            naviLayout.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
            naviLayout.setVisibility(VISIBLE);
            startNaviText.setText(text);
        }
    }

    /**
     * Same target as setOnNaviClickListener: both replace the single listener on naviButton, so
     * whichever is called last wins.
     */
    public void setNaviListener(View.OnClickListener listener) {
        naviButton.setOnClickListener(listener);
    }

    private void initViews(Context context) {
        // Attaches the layout's views under this card; every id looked up below must exist in that
        // layout or the field stays null.
        inflate(context, R.layout.gopick_titlebar_layout, this);
        fromText = findViewById(R.id.txt_from);
        imgFrom = findViewById(R.id.img_from);
        toText = findViewById(R.id.txt_to);
        imgTo = findViewById(R.id.img_to);
        naviLayout = findViewById(R.id.layout_navi);
        naviButton = findViewById(R.id.btn_start_navi);
        startNaviText = findViewById(R.id.btn_text_start_navi);
        divider = findViewById(R.id.divider);
        setFocusable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast assumes the current params are LinearLayout.LayoutParams; the margin is
        // assigned, not added, so a status bar 72 px tall yields topMargin 72.
        if (!topMarginApplied && StatusBarUtil.needsTopMargin()) {
            LayoutParams lp = (LayoutParams) getLayoutParams();
            lp.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
            topMarginApplied = true;
        }
    }

    public void setOnNaviClickListener(View.OnClickListener listener) {
        naviButton.setOnClickListener(listener);
    }
}
