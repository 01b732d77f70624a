/*
 * Keeps a set of listeners for each key and hands a value to every listener of that key when a
 * subclass calls the protected dispatch. The key map and each listener set have separate locks, so
 * once a key's set is found, other keys aren't blocked.
 */
package com.didi.sdk.event.chengjimxylmexph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class EventDispatcher<K, V> {
    private final Map<K, Set<EventListener<? super K, ? super V>>> listeners = new HashMap<>(24);

    protected EventDispatcher() {}

    public boolean addListener(K key, EventListener<? super K, ? super V> listener) {
        // Null keys or listeners are rejected with false, and a duplicate add also returns false
        // through HashSet.add.
        if (key == null || listener == null) {
            return false;
        }
        Set<EventListener<? super K, ? super V>> set;
        synchronized (listeners) {
            set = listeners.get(key);
            // A set is created on the first add for its key and is never removed, even after
            // removeListener empties it.
            if (set == null) {
                set = new HashSet<>();
                listeners.put(key, set);
            }
        }
        synchronized (set) {
            return set.add(listener);
        }
    }

    public boolean removeListener(K key, EventListener<? super K, ? super V> listener) {
        if (key == null || listener == null) {
            return false;
        }
        Set<EventListener<? super K, ? super V>> set;
        synchronized (listeners) {
            set = listeners.get(key);
        }
        if (set == null) {
            return false;
        }
        synchronized (set) {
            return set.remove(listener);
        }
    }

    protected void dispatch(K key, V value) {
        if (key == null) {
            return;
        }
        Set<EventListener<? super K, ? super V>> set;
        synchronized (listeners) {
            set = listeners.get(key);
        }
        if (set == null) {
            return;
        }
        synchronized (set) {
            // Copies the set under its lock, then calls listeners outside it, so onEvent can add
            // or remove listeners without a ConcurrentModificationException.
            set = new HashSet<>(set);
        }
        for (EventListener<? super K, ? super V> listener : set) {
            listener.onEvent(key, value);
        }
    }
}
