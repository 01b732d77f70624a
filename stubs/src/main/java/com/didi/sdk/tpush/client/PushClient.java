/*
 * Stand-in for PushClient of the maker's tpush long-connection client, which is not in the repo:
 * a plain host. There is no push server to reach, so connect only records the config as the open
 * connection, disconnect drops it, and isConnected tells whether one is open.
 */
package com.didi.sdk.tpush.client;

import com.didi.sdk.tpush.config.PushConfig;

public final class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    private volatile PushConfig connection;

    private PushClient() {
    }

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public void connect(PushConfig config) {
        connection = config;
    }

    public void disconnect() {
        connection = null;
    }

    public boolean isConnected() {
        return connection != null;
    }
}
