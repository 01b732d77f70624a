/*
 * Declares an empty class with no fields or methods, like Placeholder.
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

public class EmptyPlaceholder {
}
