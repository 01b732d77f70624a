/*
 * Stand-in for PushKey of the maker's push client (com.didi.sdk.push), which is not in the repo:
 * the key a message listener is registered under, a message type or, for app pushes, an app id.
 */
package com.didi.sdk.push;

import java.util.Objects;

public final class PushKey {
    private final String kind;
    private final int id;

    private PushKey(String kind, int id) {
        this.kind = kind;
        this.id = id;
    }

    public static final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(int msgType) {
            return new PushKey("msg", msgType);
        }

        public static PushKey createAppPushMsgKey(int appId) {
            return new PushKey("app", appId);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PushKey)) {
            return false;
        }
        PushKey other = (PushKey) o;
        return id == other.id && kind.equals(other.kind);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, id);
    }

    @Override
    public String toString() {
        return kind + ":" + id;
    }
}
