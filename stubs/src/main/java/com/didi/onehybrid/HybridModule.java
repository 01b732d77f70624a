/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): base of a module that
 * a container exports to its pages; it keeps the container it was made for.
 */
package com.didi.onehybrid;

import com.didi.onehybrid.container.chengjimqhggn;

public abstract class HybridModule {

    protected final chengjimqhggn mHybridContainer;

    public HybridModule(chengjimqhggn container) {
        this.mHybridContainer = container;
    }
}
