/*
 * Stand-in for the maker's hybrid web container SDK (com.didi.onehybrid): the modules exported to
 * pages, by module name.
 */
package com.didi.onehybrid.jsbridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JsModuleRegistry {

    public static final Map<String, JsModule> modules = new ConcurrentHashMap<>();

    private JsModuleRegistry() {
    }
}
