/*
 * Stand-in for Converter of the maker's foundation library (com.didichuxing.foundation.util), which
 * is not in the repo: turns a value of type F into a T. getType is the declared F, getRawType the
 * class of the declared T.
 */
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class Converter<F, T> {

    public abstract T convert(F from, Object... args);

    public Type getType() {
        return typeArgument(0);
    }

    public Class<?> getRawType() {
        return TypeResolver.getRawType(typeArgument(1));
    }

    private Type typeArgument(int index) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == Converter.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[index];
            }
        }
        return Object.class;
    }
}
