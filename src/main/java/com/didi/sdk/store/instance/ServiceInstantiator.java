/*
 * Creates a service object from its class name through the class's no-argument constructor, and
 * gives null when the class is missing, is not of the wanted type or cannot be created.
 */
package com.didi.sdk.store.instance;

import android.content.Context;

public final class ServiceInstantiator {

    private ServiceInstantiator() {
    }

    public static Object create(Context context, String className, Class<?> type) {
        try {
            Class<?> clazz = Class.forName(className);
            if (!type.isAssignableFrom(clazz)) {
                return null;
            }
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
