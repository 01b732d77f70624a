/*
 * Stand-in for TPushManager of the maker's tpush long-connection client, which is not in the repo:
 * it keeps the registered listeners and, for each message sent upstream, writes a new 8-byte
 * message id into the caller's buffer and hands the message to the push server's end, which the
 * stand-in driver server sets (none: the message goes nowhere).
 */
package com.didi.sdk.tpush.core;

import com.didi.sdk.tpush.PushListener;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TPushManager {

    private static final TPushManager INSTANCE = new TPushManager();

    private final List<PushListener> listeners = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile Server server;

    /** The push server's end of the connection: it is given each message sent upstream. */
    public interface Server {
        void receive(int msgType, byte[] data);
    }

    private TPushManager() {
    }

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void register(PushListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(PushListener listener) {
        listeners.remove(listener);
    }

    /** Sends data of msgType; uuid (8 bytes) receives the message's id. */
    public void send(int msgType, byte[] data, byte[] uuid) {
        random.nextBytes(uuid);
        Server s = server;
        if (s != null) {
            s.receive(msgType, data);
        }
    }

    public void setServer(Server server) {
        this.server = server;
    }
}
