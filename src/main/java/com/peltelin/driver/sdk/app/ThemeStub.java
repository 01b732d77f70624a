/*
 * Declares an empty package-private class that carries no members.
 */
package com.peltelin.driver.sdk.app;

class ThemeStub {

}
