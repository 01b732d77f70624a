/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.peltelin.driver.sdk.app;

class StorageStub {

}
