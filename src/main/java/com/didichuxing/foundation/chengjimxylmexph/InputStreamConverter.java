/*
 * Contract for turning the contents of an InputStream into a value of type T.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamConverter<T> {

    T convert(InputStream in) throws IOException;
}
