/*
 * Stand-in for BaseProgressDialog of the maker's common view library (com.didi.sdk.view.dialog):
 * a non-cancelable dialog fragment that shows a spinning progress bar with the drawable it is given.
 */
package com.didi.sdk.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

public class BaseProgressDialog extends DialogFragment {

    private int progressDrawable;

    public BaseProgressDialog() {
        setCancelable(false);
    }

    public void setProgressDrawable(int drawableRes) {
        progressDrawable = drawableRes;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        ProgressBar bar = new ProgressBar(requireContext());
        if (progressDrawable != 0) {
            bar.setIndeterminateDrawable(requireContext().getResources().getDrawable(progressDrawable));
        }
        dialog.setContentView(bar);
        return dialog;
    }
}
