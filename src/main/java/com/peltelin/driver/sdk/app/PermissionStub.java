/*
 * Declares an empty package-private class without fields or methods.
 */
package com.peltelin.driver.sdk.app;

class PermissionStub {

}
