/*
 * The quit dialog over card detection: a message, a confirm button (go on shooting) and a quit
 * button, both handled by one click listener; cancelling it is going on.
 */
package com.didi.safety.god.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.didi.safety.god.R;

public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
        setContentView(R.layout.safety_god_normal_dialog);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.confirm).setOnClickListener(listener);
        findViewById(R.id.cancel).setOnClickListener(listener);
        setOnCancelListener(dialog -> listener.onClick(findViewById(R.id.confirm)));
    }
}
