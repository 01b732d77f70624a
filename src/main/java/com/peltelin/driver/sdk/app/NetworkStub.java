/*
 * Declares an empty package-private class; it has no fields or methods.
 */
package com.peltelin.driver.sdk.app;

class NetworkStub {

}
