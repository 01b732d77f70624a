/*
 * Stand-in for the maker's APM/crash SDK (MAS): told of a crash with its stack-trace map.
 */
package com.didichuxing.mas.sdk.quality.collect.crash;

import java.util.Map;

public interface CrashCallbacks {

    void onCrash(Map<String, String> stackTrace);
}
