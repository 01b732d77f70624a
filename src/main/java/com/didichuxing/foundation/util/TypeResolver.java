/*
 * Resolves the type argument a generic object was declared with: a subclass or anonymous class of
 * a generic type (for example a request callback typed with its response class) keeps that
 * argument in its generic superclass or interface, and getGenericType reads it from there. A
 * generic wrapper that holds the object it wraps in a field (such as a callback bound to a
 * lifecycle) has no argument of its own, so it is read from the wrapped object.
 */
package com.didichuxing.foundation.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public abstract class TypeResolver<T> {

    private final Type type;

    protected TypeResolver() {
        this.type = getGenericType(this);
    }

    protected TypeResolver(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /** The first type argument declared by the object's class or its nearest generic ancestor. */
    public static Type getGenericType(Object object) {
        if (object == null) {
            return Object.class;
        }
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Type itf : clazz.getGenericInterfaces()) {
                if (itf instanceof ParameterizedType) {
                    Type argument = ((ParameterizedType) itf).getActualTypeArguments()[0];
                    return argument instanceof TypeVariable ? fromWrapped(object, itf, argument) : argument;
                }
            }
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static Type fromWrapped(Object wrapper, Type wrappedType, Type unresolved) {
        Class<?> raw = getRawType(wrappedType);
        for (java.lang.reflect.Field field : wrapper.getClass().getDeclaredFields()) {
            if (raw.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    Object wrapped = field.get(wrapper);
                    if (wrapped != null && wrapped != wrapper) {
                        return getGenericType(wrapped);
                    }
                } catch (IllegalAccessException e) {
                    return unresolved;
                }
            }
        }
        return unresolved;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? getRawType(bounds[0]) : Object.class;
        }
        return Object.class;
    }
}
