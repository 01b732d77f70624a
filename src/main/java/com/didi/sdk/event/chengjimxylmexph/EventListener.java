/*
 * Receives one dispatched event as its key and value pair.
 */
package com.didi.sdk.event.chengjimxylmexph;

public interface EventListener<K, V> {
    void onEvent(K key, V value);
}
