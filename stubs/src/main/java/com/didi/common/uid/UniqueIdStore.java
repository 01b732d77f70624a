/*
 * Stand-in for the maker's unique-id store (com.didi.common.uid), which tags a scan session for
 * its reports. It keeps the id it is given.
 */
package com.didi.common.uid;

public final class UniqueIdStore {
    private static String uniqueId;

    private UniqueIdStore() {
    }

    public static void setUniqueId(String id) {
        uniqueId = id;
    }

    public static String getUniqueId() {
        return uniqueId;
    }
}
