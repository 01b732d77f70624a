/*
 * Wraps a NavDataListener so incoming navigation data reaches the delegate only while the push
 * client is connected. Before each delivery it traces the presenter's top inset and navigation
 * state.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.driver.utils.TraceUtils;
import com.didi.navi.outer.navigation.NavDataListener;
import com.didi.sdk.tpush.client.PushClient;

/** wrapper NavDataListener */
class NavDataCallback implements NavDataListener {
    final NavDataListener delegate;
    final BaseOrderBusinessPresenter presenter;

    NavDataCallback(BaseOrderBusinessPresenter presenter,NavDataListener callback) {
        delegate = callback;
        this.presenter = presenter;
    }

    @Override
    public boolean onReceived(long serverTime, byte[] data) {
        // When the push client is disconnected or there is no delegate, the data is dropped and
        // false is returned.
        if (PushClient.getInstance().isConnected()) {
            if (delegate != null) {
                if (presenter.naviHelper != null) {
                    TraceUtils.traceNavData(presenter.topInset,
                            presenter.naviHelper.getNaviMode(), presenter.naviHelper.isNavigating());
                }
                return delegate.onReceived(serverTime, data);
            }
        }
        return false;
    }
}
