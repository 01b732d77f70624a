/*
 * Presenter group for the travel fragment: when it is created while its fragment is attached, it
 * finishes the host activity.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel;

import android.content.Context;
import android.os.Bundle;

import com.peltelin.driver.sdk.mvp.PresenterGroup;

public class TravelPresenter extends PresenterGroup<OrderTravelFragment> {
    public TravelPresenter(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Without an attached fragment there is no activity to reach, so creation does nothing.
        if (!isFragmentAdded()) {
            return;
        }
        getFragment().getActivity().finish();
    }

    private boolean isFragmentAdded() {
        // Checks for null before isAdded so that calling this before a fragment is bound cannot
        // throw.
        return getFragment() != null && getFragment().isAdded();
    }
}
