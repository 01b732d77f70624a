/*
 * Declares an empty class with no fields or methods.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

public class Placeholder {
}
