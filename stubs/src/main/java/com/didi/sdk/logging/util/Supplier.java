/*
 * Stand-in for util.Supplier of the maker's logging library (com.didi.sdk.logging), which is not in
 * the repo: a value handed to the library lazily.
 */
package com.didi.sdk.logging.util;

public interface Supplier {
    Object get();
}
