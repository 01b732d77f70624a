/*
 * Stand-in for the maker's navigation SDK model (com.didi.nav.sdk.common.model), not in the repo:
 * a shared value the navigation scenes pass around.
 */
package com.didi.nav.sdk.common.model;

public class CommonModel {
}
