/*
 * The main button of the sign-in screens.
 */
package com.didi.unifylogin.view;

import android.content.Context;
import android.widget.Button;

public class LoginConfirmButton extends Button {

    public LoginConfirmButton(Context context) {
        super(context);
    }

    public void setBtnText(String text) {
        setText(text);
    }
}
