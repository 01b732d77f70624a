/*
 * The confirm button of the one-key bind screen: fetches the one-key token to bind its number.
 */
package com.didi.unifylogin.view;

import android.view.View;

class ConfirmListener implements View.OnClickListener {

    final OneKeyLoginFragment fragment;

    ConfirmListener(OneKeyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.requestThirdPartyToken();
    }
}
