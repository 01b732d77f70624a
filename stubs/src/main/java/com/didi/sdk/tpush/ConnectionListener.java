/*
 * Stand-in for ConnectionListener of the maker's tpush long-connection client, which is not in the
 * repo: told the connection's state code (0 connected, others failures or disconnects). The
 * method keeps the name its implementer in the app uses.
 */
package com.didi.sdk.tpush;

public interface ConnectionListener {

    void chengjimxylmexph(int ret);
}
