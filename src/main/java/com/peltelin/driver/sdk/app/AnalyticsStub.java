/*
 * Declares an empty package-private class that has no members.
 */
package com.peltelin.driver.sdk.app;

class AnalyticsStub {

}
