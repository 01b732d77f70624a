/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: a navigator's settings.
 */
package com.didi.nav.sdk.common.config;

public class NavigationConfig {
}
