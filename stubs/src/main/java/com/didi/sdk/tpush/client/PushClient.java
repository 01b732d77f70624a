/*
 * Stand-in for PushClient of the maker's tpush long-connection client, which is not in the repo:
 * a plain host. There is no push server to reach: connect hands the config's ticket to the push
 * server's end, which the stand-in driver server sets (setServer), and opens the connection when
 * it accepts the ticket; an unknown or revoked ticket gets the expiry code TICKET_EXPIRED and no
 * connection (no server end: -1). disconnect drops the connection; drop(ticket), the server's
 * end closing a driver's connection, drops it and connects again with the same config.
 * isConnected tells whether one is open. Each code (-1 on a disconnect) goes to the connection
 * listeners and to the push SDK's PushConnectionListener rows of ServiceRegistry, loaded once.
 */
package com.didi.sdk.tpush.client;

import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.tpush.ConnectionListener;
import com.didi.sdk.tpush.config.PushConfig;
import com.didichuxing.foundation.provider.ProviderLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushClient {

    /** The code a connection with an unknown or revoked ticket gets. */
    public static final int TICKET_EXPIRED = 110;

    private static final PushClient INSTANCE = new PushClient();

    private volatile PushConfig connection;
    private volatile Server server;
    private volatile int lastCode = -1;
    private List<PushConnectionListener> connectionRows;

    /** The push server's end of the connection: whether it accepts a driver's ticket. */
    public interface Server {
        boolean accepts(String ticket);
    }

    private PushClient() {
    }

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public void connect(PushConfig config) {
        Server s = server;
        int code = s == null ? -1 : s.accepts(config.getToken()) ? 0 : TICKET_EXPIRED;
        connection = code == 0 ? config : null;
        report(code);
    }

    public void disconnect() {
        connection = null;
        report(-1);
    }

    /** The server's end closes the connection of this ticket, if it is the open one; it connects again. */
    public void drop(String ticket) {
        PushConfig open = connection;
        if (open != null && ticket.equals(open.getToken())) {
            disconnect();
            connect(open);
        }
    }

    public boolean isConnected() {
        return connection != null;
    }

    /** The last code reported (-1 before any connection). */
    public int getLastCode() {
        return lastCode;
    }

    private synchronized List<PushConnectionListener> connectionRows() {
        if (connectionRows == null) {
            connectionRows = new ArrayList<>();
            ProviderLoader.load(PushConnectionListener.class).forEach(connectionRows::add);
        }
        return connectionRows;
    }

    private void report(int code) {
        lastCode = code;
        for (PushConnectionListener row : connectionRows()) {
            row.onConnection(code);
        }
        for (ConnectionListener listener : connListeners) {
            listener.chengjimxylmexph(code);
        }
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
