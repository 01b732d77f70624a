/*
 * Renders one label as a title over a numeric value string, and hides the whole group when the
 * value is empty. The value is drawn at a fixed size of 36, and any fractional part is shrunk with
 * a span sized from a dimension resource. The views are looked up once in onContentReady, so
 * bindInfo must not be called before that.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.BaseLayout;
import com.peltelin.driver.sdk.util.StringUtils;

public class ServiceLabelItemView extends BaseLayout {
    private static final int VALUE_TEXT_SIZE = 36;
    private LinearLayout infoGroup;
    private TextView titleView;
    private TextView valueView;

    public ServiceLabelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ServiceLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceLabelItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.announce_main_info_layout;
    }

    @Override
    protected void onContentReady() {
        this.infoGroup = (LinearLayout) findViewById(R.id.announce_all_main_info_group);
        this.valueView = (TextView) findViewById(R.id.announce_main_info_value);
        this.titleView = (TextView) findViewById(R.id.announce_main_info_title);
    }

    public void bindInfo(String title, String value) {
        // An empty value hides the group and returns before the title is touched, so the earlier
        // title text stays in the hidden group.
        if (StringUtils.isEmpty(value)) {
            this.infoGroup.setVisibility(8);
            return;
        }
        this.infoGroup.setVisibility(0);
        // The one-argument setTextSize takes scaled pixels, while the span below uses the raw
        // pixel size returned by getDimension.
        this.valueView.setTextSize(VALUE_TEXT_SIZE);
        int decimalIndex = value.indexOf(".");
        // Only a dot after the first character starts the span. For "12.50" the dot is at index 2,
        // and ".50" (indices 2 to 5) gets the smaller size. ".5" (index 0) and "120" (index -1)
        // are set as plain text.
        if (decimalIndex <= 0 || decimalIndex >= value.length()) {
            this.valueView.setText(value);
        } else {
            // Digits after the decimal point are drawn smaller
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) getDimen(R.dimen._24)), decimalIndex, value.length(), 33);
            this.valueView.setText(spannableStringBuilder);
        }
        TextView textView = this.titleView;
        // A null or empty title is shown as an empty string, which clears any earlier text.
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        textView.setText(title);
    }

    /**
     * Resolves the dimension in pixels from the application context's resources rather than this
     * view's own context.
     */
    private float getDimen(int resId) {
        return AppHelper.getAppContext().getResources().getDimension(resId);
    }
}
