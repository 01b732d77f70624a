/*
 * Declares an empty package-private class without any fields or methods.
 */
package com.peltelin.driver.sdk.util;

class UnusedMarker {
}
