/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * driver's navigation component; with no engine on the JVM it holds nothing.
 */
package com.didi.nav.sdk.driver.component;

import com.didichuxing.map.maprouter.sdk.base.navigation.NavComponent;

public class DriverNavComponent implements NavComponent {
}
