/*
 * Declares an empty package-private class with no members.
 */
package com.peltelin.driver.sdk.app;

class ServiceStub {

}
