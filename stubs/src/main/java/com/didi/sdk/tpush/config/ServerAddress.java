/*
 * Stand-in for ServerAddress of the maker's tpush long-connection client, which is not in the repo:
 * the push server's host and port.
 */
package com.didi.sdk.tpush.config;

public final class ServerAddress {

    private final String host;
    private final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
