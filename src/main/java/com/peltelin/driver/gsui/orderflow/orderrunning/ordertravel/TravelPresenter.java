/*
 * Presenter group for the travel fragment: when it is created it creates the page's components,
 * and while its fragment is attached with no order in service it finishes the host activity.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel;

import android.content.Context;
import android.os.Bundle;

import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.mvp.PresenterGroup;

public class TravelPresenter extends PresenterGroup<OrderTravelFragment> {
    public TravelPresenter(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The page's components (map, bottom bar) get their onCreate first.
        super.onCreate(bundle);
        // Without an attached fragment there is no activity to reach, so creation does nothing.
        // With an order or a station in service (any status) the page stays; only an empty page
        // closes its host.
        OrderCache cache = OrderCache.getInstance();
        if (!isFragmentAdded() || cache.getCurrentOrder() != null || cache.getStation() != null) {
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
