/*
 * Declares an empty package-private class containing no members at all.
 */
package com.peltelin.driver.sdk.app;

class ActivityStub {

}
