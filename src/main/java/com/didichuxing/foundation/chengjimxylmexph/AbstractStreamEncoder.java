/*
 * Base class for encoders from values of type T to streams, passing the target type to
 * TypeResolver either through its no-argument constructor or as an explicit Type.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import com.didichuxing.foundation.util.TypeResolver;

import java.lang.reflect.Type;

@SuppressWarnings("UnusedDeclaration")
public abstract class AbstractStreamEncoder<T> extends TypeResolver<T>
        implements StreamEncoder<T> {

    protected AbstractStreamEncoder() {
        super();
    }

    protected AbstractStreamEncoder(Type type) {
        super(type);
    }
}
