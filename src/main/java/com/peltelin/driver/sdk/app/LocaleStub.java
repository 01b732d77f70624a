/*
 * Declares an empty package-private class that defines nothing.
 */
package com.peltelin.driver.sdk.app;

class LocaleStub {

}
