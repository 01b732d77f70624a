/*
 * Public entry point that forwards dispatch, deliver and isMock to the single package-private
 * OneNetAdapter, holding no state of its own.
 */
package com.peltelin.driver.tnet;

public final class OneNetClient {

    private static final OneNetClient instance = new OneNetClient();

    public static OneNetClient getInstance() {
        return instance;
    }

    public <T> Object dispatch(OneNetRequest request, ResponseCallback<T> responseListener) {
        return OneNetAdapter.getInstance().dispatch(request, responseListener);
    }

    public boolean deliver(Object dto) {
        return OneNetAdapter.getInstance().deliver(dto);
    }

    public boolean isMock() {
        return OneNetAdapter.getInstance().isRunning();
    }

}
