/*
 * Stand-in for the maker's APM/crash SDK (MAS): a crash listener under the maker's obfuscated
 * names, given the crash's string map.
 */
package com.didichuxing.mas.sdk.quality.collect.chengjikxyijr;

import java.util.Map;

public interface chengjimxylmexph_2 {

    void chengjimxylmexph(Map<String, String> map);
}
