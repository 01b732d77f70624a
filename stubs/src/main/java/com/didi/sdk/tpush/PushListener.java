/*
 * Stand-in for PushListener of the maker's tpush long-connection client, which is not in the repo:
 * a listener the app registers with TPushManager; the app calls none of its members.
 */
package com.didi.sdk.tpush;

public interface PushListener {
}
