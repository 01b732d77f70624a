/*
 * Stand-in for Deserializer of the maker's foundation library (com.didichuxing.foundation.util),
 * which is not in the repo: reads a value of type T from a stream.
 */
package com.didichuxing.foundation.util;

import java.io.IOException;
import java.io.InputStream;

public interface Deserializer<T> {
    T deserialize(InputStream in) throws IOException;
}
