/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): the handler that a
 * container gives for UI updates asked by the page.
 */
package com.didi.onehybrid.container;

public interface chengjirescukmte {

    void chengjimxylmexph(String type, Object... data);
}
