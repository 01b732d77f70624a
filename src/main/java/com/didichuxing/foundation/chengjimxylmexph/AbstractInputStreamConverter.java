/*
 * Base class for converters that turn an InputStream into a value of type T. It passes the target
 * type to TypeResolver and carries a read-only parameter map that subclasses can consult; the map
 * is empty unless one is supplied.
 */
package com.didichuxing.foundation.chengjimxylmexph;

import com.didichuxing.foundation.util.TypeResolver;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public abstract class AbstractInputStreamConverter<T> extends TypeResolver<T>
        implements InputStreamConverter<T> {

    protected final Map<String, String> params;

    protected AbstractInputStreamConverter() {
        super();
        params = Collections.emptyMap();
    }

    protected AbstractInputStreamConverter(Type type) {
        this(type, Collections.<String, String>emptyMap());
    }

    protected AbstractInputStreamConverter(Type type, Map<String, String> params) {
        super(type);
        // Wraps the caller's map in a read-only view, so later changes to the original still show
        // through but subclasses cannot modify it.
        this.params = Collections.unmodifiableMap(params);
    }
}
