/*
 * Stand-in for CollectionUtil of the maker's util library (com.didi.sdk.util.collection): the
 * null-safe emptiness check.
 */
package com.didi.sdk.util.collection;

import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
