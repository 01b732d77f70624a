/*
 * Maps string keys to EventService classes and hands out one cached instance per key, created by
 * class name through ServiceInstantiator on the first get.
 */
package com.didi.sdk.event.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.store.instance.ServiceInstantiator;

import java.util.HashMap;

public class EventServiceLocator {
    private static final HashMap<String, Class<? extends EventService>> serviceClasses = new HashMap<>();
    private static final HashMap<String, EventService> instances = new HashMap<>();

    public static void register(@NonNull String key, @NonNull Class<? extends EventService> clazz) {
        synchronized (serviceClasses) {
            serviceClasses.put(key, clazz);
        }
    }

    @Nullable
    public static EventService get(String key) {
        EventService service;

        // A cached instance wins, so registering a new class for a key after its first successful
        // get doesn't change what get returns.
        synchronized (instances) {
            service = instances.get(key);
            if (service != null) {
                return service;
            }
        }

        synchronized (serviceClasses) {
            synchronized (instances) {
                service = instances.get(key);
                if (service != null) {
                    return service;
                }
            }
            Class<? extends EventService> serviceClass = serviceClasses.get(key);
            if (serviceClass == null) {
                return null;
            }
            service = (EventService) ServiceInstantiator.create(null, serviceClass.getName(), EventService.class);
            if (service == null) {
                // When creation yields null nothing is cached, so a later get for the key tries to
                // create it again.
                return null;
            }

            synchronized (instances) {
                instances.put(key, service);
            }

            return service;
        }
    }
}
