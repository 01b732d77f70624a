/*
 * Declares an empty package-private class holding no members at all.
 */
package com.peltelin.driver.sdk.util;

class ReservedStub {
}
