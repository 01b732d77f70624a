/*
 * Stand-in for PushClient of the maker's tpush long-connection client, which is not in the repo:
 * a plain host. There is no push server to reach, so connect only records the config as the open
 * connection, disconnect drops it, and isConnected tells whether one is open. Connection listeners
 * are told 0 on connect and -1 on disconnect.
 */
package com.didi.sdk.tpush.client;

import com.didi.sdk.tpush.ConnectionListener;
import com.didi.sdk.tpush.config.PushConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        for (ConnectionListener listener : connListeners) {
            listener.chengjimxylmexph(0);
        }
    }

    public void disconnect() {
        connection = null;
        for (ConnectionListener listener : connListeners) {
            listener.chengjimxylmexph(-1);
        }
    }

    public boolean isConnected() {
        return connection != null;
    }

    /** The token (the driver's ticket) the open connection was opened with, or null. */
    public String connectedToken() {
        PushConfig open = connection;
        return open == null ? null : open.getToken();
    }

    private final List<ConnectionListener> connListeners = new CopyOnWriteArrayList<>();

    public void addConnectionListener(ConnectionListener listener) {
        if (!connListeners.contains(listener)) {
            connListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connListeners.remove(listener);
    }
}
