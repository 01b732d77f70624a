/*
 * Contract for turning a value of type T into an InputStream of encoded bytes.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;

public interface StreamEncoder<T> {

    InputStream encode(T src) throws IOException;
}
