/*
 * Keeps the ID card input and the next button of ValidateIdCardActivity in step with the text,
 * re-checking after every edit through the activity's package-private fields.
 */
package com.peltelin.driver.login.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltelin.driver.sdk.util.StringUtils;

class ValidateIdCardTextWatcher implements TextWatcher {

     final ValidateIdCardActivity activity;

    ValidateIdCardTextWatcher(ValidateIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text is drawn at size 24 and empty text at size 20.
        if (!StringUtils.isEmpty(activity.idNumberInput.getText().toString())) {
            activity.idNumberInput.setTextSize(24.0F);
        } else {
            activity.idNumberInput.setTextSize(20.0F);
        }
        // Selected means empty, which matches the state onCreate sets first.
        activity.nextButton.setSelected(StringUtils.isEmpty(s.toString()));
    }
}
