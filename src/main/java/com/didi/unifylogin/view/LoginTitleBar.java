/*
 * The title bar of the sign-in screens: an optional logo over a title and a subtitle.
 */
package com.didi.unifylogin.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginTitleBar extends LinearLayout {

    final ImageView logo;
    final TextView title;
    final TextView subTitle;

    public LoginTitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        logo = new ImageView(context);
        logo.setImageResource(android.R.drawable.sym_def_app_icon);
        title = new TextView(context);
        subTitle = new TextView(context);
        addView(logo);
        addView(title);
        addView(subTitle);
    }

    public void setLogoShow(boolean show) {
        logo.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Sets the title's typeface style (Typeface.NORMAL..BOLD_ITALIC) and size in sp. */
    public void setTitleStyle(Context context, int style, float sizeSp) {
        title.setTypeface(Typeface.defaultFromStyle(style));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }
}
